/*
 * Decides how to hand the user over to an external pay app. onCreate stops early when pay is
 * disabled in settings or service config, or jumps to a chat room when asked to. Each onResume
 * shows progress and runs CheckAccountTask in the background. handleLaunch checks that the pay app
 * is installed and that its interface version matches. It then either routes the request to the
 * pay app as a VIEW intent or shows a screen explaining what is missing. The static fromSource is
 * shared by all instances and consumed by the next intent built. The static factory methods build
 * the intents that start this activity.
 */
package jp.quatenex.line.barato.activity.linepay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.chathistory.ChatAttachMenu;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.model.AppVersion;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.AppLauncher;
import unnamed.AboutFragment;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.AlertDialogBuilder;
import jp.quatenex.line.barato.AppConfig;
import unnamed.ProfileStore;
import unnamed.ServiceConfigManager;
import unnamed.SnsFeature;
import unnamed.StringUtils;
import unnamed.TransferType;

public class LinePayLaunchActivity extends BaseActivity
    implements android.content.DialogInterface.OnDismissListener, android.view.View.OnClickListener
{

    /**
     * Set by setFromSource or by a payment path in handleLaunch; addPayExtras sends it once and
     * then clears it.
     */
    private static String fromSource = null;
    TextView messageTextView;
    TextView titleTextView;
    View launchButton;
    View defaultLayout;
    View introLayout;
    View closeButton;
    PaymentPagerAdapter introPagerAdapter;
    /**
     * isInstalled, the two interface versions, isVersionMatched and hasAccount decide between
     * handing off and showing the info screen. The first four are refreshed on each check;
     * hasAccount is not assigned in this class.
     */
    boolean isInstalled;
    int localInterfaceVersion;
    int payInterfaceVersion;
    boolean hasAccount;
    boolean isVersionMatched;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if(locked)
            return;
        // Dismissing this dialog finishes the activity through onDismiss.
        if(!AppConfig.getInstance().settings.payEnabled || !ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.PAY_SERVICE))
        {
            DialogUtil.showMessageDialog(this, 2131166347, null).setOnDismissListener(this);
        } else
        {
            Intent intent = getIntent();
            String chatId = intent.getStringExtra("chatId");
            // When openChatRoom is set with a non-empty chatId, the chat history opens instead and
            // this activity closes. Otherwise onCreate simply returns, and the work continues in
            // onResume.
            if(intent.getBooleanExtra("openChatRoom", false) && StringUtils.isNotEmpty(chatId))
            {
                startActivity(ChatHistoryActivity.createIntent(this, ChatHistoryRequest.forChat(chatId)));
                finish();
            } else
            {
                return;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This covers the cases where onCreate already called finish, so no account check starts.
        if(isFinishing())
        {
            return;
        }
        else
        {
            helper.showProgress();
            ExecutorType activityType = ExecutorType.BASEACTIVITY;
            BackgroundExecutor.getExecutor().execute(new CheckAccountTask(this));
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 10)
            finish();
    }

    static TransferType getTransferType(String uri)
    {
        return uri.startsWith("linepay://transfer/") ? TransferType.TRANSFER
            : uri.startsWith("linepay://transferrequest/") ? TransferType.TRANSFER_REQUEST
            : uri.startsWith("linepay://godutch/") ? TransferType.DUTCH : null;
    }

    final void handleLaunch()
    {
        int supportedTitleRes = 2131167210;
        // Both checks refresh the fields tested on the next line.
        checkInstalled();
        checkInterfaceVersion();
        if(isInstalled && isVersionMatched && hasAccount)
        {
            Intent intent = getIntent();
            String midList[] = intent.getStringArrayExtra("mid_list");
            int blockedFriendCount = intent.getIntExtra("blocked_friend_count", 0);
            String dataString = getIntent().getDataString();
            if(StringUtils.isNotEmpty(dataString) && (dataString.startsWith("linepay://transfer/")
                    || dataString.startsWith("linepay://transferrequest/")
                    || dataString.startsWith("linepay://godutch/")) && !dataString.contains("detail/"))
            {
                helper.showProgress();
                ExecutorType activityType = ExecutorType.BASEACTIVITY;
                BackgroundExecutor.getExecutor().execute(new PrepareTransferTask(this, midList, dataString, blockedFriendCount, intent));
            } else
            if(StringUtils.isNotEmpty(dataString) && dataString.startsWith("linepay://"))
            {
                launchLinePay(intent, dataString, null);
            } else
            {
                String path = intent.getStringExtra("EXTRA_PATH");
                if(StringUtils.isNotEmpty(path))
                {
                    if(path.startsWith("/"))
                        path = path.substring(1);
                    // These three paths go through launchLinePay, which carries over the caller's
                    // extras. Other non-payment paths get a new VIEW intent without them.
                    if(!path.startsWith("depositAccountList")
                            && !path.startsWith("withdrawalAccountList")
                            && !path.startsWith("identification"))
                    {
                        if(path.startsWith("payment/"))
                        {
                            int index = path.indexOf("payment/");
                            if(index >= 0)
                            {
                                index += 8;
                                String transactionPath = path.substring(index);
                                if(StringUtils.isNotEmpty(transactionPath))
                                {
                                    intent.putExtra("transactionId",
                                            transactionPath.contains("/") ? transactionPath.substring(0, transactionPath.indexOf("/")) : transactionPath);
                                    fromSource = "from.payment";
                                }
                            }
                            launchLinePay(intent, "linepay://payment", null);
                        } else
                        if(!isFinishing())
                        {
                            startActivity(addPayExtras(new Intent("android.intent.action.VIEW",
                                    Uri.parse("linepay://" + path))));
                            finish();
                        }
                    } else
                    {
                        launchLinePay(intent, "linepay://" + path, null);
                    }
                } else
                if(!isFinishing())
                {
                    startActivity(addPayExtras(new Intent("android.intent.action.VIEW", Uri.parse("linepay://main/"))));
                    finish();
                }
            }
        } else
        {
            // The views are looked up only on the first call, so later calls from onResume update
            // the same screen.
            if(launchButton == null)
            {
                setContentView(2130903491);
                messageTextView = (TextView)findViewById(2131625827);
                titleTextView = (TextView)findViewById(2131625820);
                launchButton = findViewById(2131625822);
                launchButton.setOnClickListener(this);
                closeButton = findViewById(2131625818);
                closeButton.setOnClickListener(this);
                defaultLayout = findViewById(2131625819);
                introLayout = findViewById(2131625821);
            }
            UserProfile account = ProfileStore.getProfile();
            int supportedCountry;
            // Counts as a supported country only when the user has a phone number and a Japan or
            // Taiwan region code. This picks between the two title strings below.
            if(ProfileStore.hasPhone() && (Locale.JAPAN.getCountry().equalsIgnoreCase(account.getRegionCode())
                    || Locale.TAIWAN.getCountry().equalsIgnoreCase(account.getRegionCode())))
                supportedCountry = 1;
            else
                supportedCountry = 0;
            UserProfile introAccount = ProfileStore.getProfile();
            // The Japan intro needs a Japan region and a Japan device country. The Taiwan intro
            // also needs the Taiwan language and ChatAttachMenu.isPayAvailable().
            int showJapanIntro = ProfileStore.hasPhone() && Locale.JAPAN.getCountry().equalsIgnoreCase(introAccount.getRegionCode())
                    && Locale.JAPAN.getCountry().equalsIgnoreCase(Locale.getDefault().getCountry()) ? 1 : 0;
            int showTaiwanIntro = ProfileStore.hasPhone() && Locale.TAIWAN.getCountry().equalsIgnoreCase(introAccount.getRegionCode())
                    && Locale.TAIWAN.getCountry().equalsIgnoreCase(Locale.getDefault().getCountry())
                    && Locale.TAIWAN.getLanguage().equalsIgnoreCase(Locale.getDefault().getLanguage()) && ChatAttachMenu.isPayAvailable() ? 1 : 0;
            if(showJapanIntro == 0 && showTaiwanIntro == 0)
            {
                showDefaultLayout();
            } else
            {
                defaultLayout.setVisibility(View.GONE);
                introLayout.setVisibility(View.VISIBLE);
                // The pager adapter is built once and reused when this screen is shown again.
                if(introPagerAdapter == null)
                {
                    introPagerAdapter = new PaymentPagerAdapter(this, new View[] {
                        introLayout.findViewById(2131625825), introLayout.findViewById(2131625826)
                    }, introAccount.getRegionCode());
                    ((ViewPager)introLayout.findViewById(2131625824)).setAdapter(introPagerAdapter);
                }
            }
            // Three cases: app installed and matching but no account; app installed with another
            // interface version, which forces the default layout over any intro; and app not
            // installed.
            if(isInstalled && isVersionMatched && !hasAccount)
            {
                titleTextView.setText(supportedCountry != 0 ? 2131167210 : 2131167213);
                messageTextView.setText(2131167214);
            } else
            if(isInstalled && !isVersionMatched)
            {
                showDefaultLayout();
                titleTextView.setText(2131167238);
                messageTextView.setText(2131167237);
            } else
            {
                titleTextView.setText(supportedCountry == 0 ? 2131167213 : supportedTitleRes);
                messageTextView.setText(2131167209);
            }
        }
    }

    private void showDefaultLayout()
    {
        defaultLayout.setVisibility(View.VISIBLE);
        introLayout.setVisibility(View.GONE);
    }

    final void launchLinePay(Intent intent, String uri, ArrayList mids)
    {
        // Nothing starts once the activity is finishing, so a second call after finish has no
        // effect.
        if(!isFinishing())
        {
            Intent payIntent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            // Copies the caller's extras, such as chatId or transactionId, into the outgoing
            // intent.
            payIntent.fillIn(intent, 2);
            // A non-empty list replaces any mid_list taken from the caller as a String array.
            if(mids != null && mids.size() > 0)
                payIntent.putExtra("mid_list", (String[])mids.toArray(new String[mids.size()]));
            startActivity(addPayExtras(payIntent));
            finish();
        }
    }

    private Intent addPayExtras(Intent intent)
    {
        if(StringUtils.isNotEmpty(fromSource))
        {
            intent.putExtra("from", fromSource);
            fromSource = null;
        }
        // Every hand-off tells the pay app that the account check was done here and passes its
        // result.
        intent.putExtra("checkedHasAccount", true);
        intent.putExtra("hasAccount", hasAccount);
        // Pinning the package makes the VIEW intent resolve only inside the pay app.
        intent.setPackage("com.linecorp.linepay");
        return intent;
    }

    // Compares this app's pay interface version with the one the pay app declares
    private boolean checkInterfaceVersion()
    {
        // Both versions are read as integers from string resources. A failed read leaves the field
        // at its previous value, which starts at 0. For example, local "3" and pay "3" match.
        try
        {
            localInterfaceVersion = Integer.valueOf(getString(2131168452));
        }
        catch(Exception exception) { }
        try
        {
            // Throws when the pay app is not installed, so payInterfaceVersion keeps its last
            // value.
            Context payContext = context.createPackageContext("com.linecorp.linepay", 2);
            payInterfaceVersion = Integer.valueOf(payContext.getString(payContext.getResources().getIdentifier("pay_interface_version", "string", "com.linecorp.linepay")));
        }
        catch(Exception exception1) { }
        isVersionMatched = localInterfaceVersion == payInterfaceVersion;
        return isVersionMatched;
    }

    @Override
    public void onClick(View view)
    {
        if(view == launchButton)
        {
            // When the app is missing, the short-circuit skips checkInterfaceVersion, so the
            // comparisons below use the versions read last.
            if(checkInstalled() && checkInterfaceVersion())
            {
                String subpath = getIntent().getStringExtra("EXTRA_PATH");
                String transactionId = null;
                if(StringUtils.isNotEmpty(subpath))
                {
                    if(subpath.startsWith("/"))
                        subpath = subpath.substring(1);
                    // Same extraction as in handleLaunch, but fromSource is left unchanged and the
                    // intent always opens the main page or a transfer detail URI.
                    if(subpath.startsWith("payment/"))
                    {
                        int index = subpath.indexOf("payment/");
                        if(index >= 0)
                        {
                            transactionId = subpath.substring(index + "payment/".length());
                            if(StringUtils.isNotEmpty(transactionId) && transactionId.contains("/"))
                                transactionId = transactionId.substring(0, transactionId.indexOf("/"));
                        }
                    }
                }
                Intent intent;
                String data = getIntent().getDataString();
                if(StringUtils.isNotBlank(data) && data.startsWith("linepay://transfer/detail/"))
                {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(data));
                    intent.fillIn(getIntent(), 2);
                } else
                {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("linepay://main/"));
                }
                if(StringUtils.isNotEmpty(transactionId))
                    intent.putExtra("transactionId", transactionId);
                startActivity(addPayExtras(intent));
                finish();
            } else if(localInterfaceVersion > payInterfaceVersion)
                startActivity(AppLauncher.getMarketIntent("com.linecorp.linepay"));
            else
            if(localInterfaceVersion < payInterfaceVersion)
                AboutFragment.openStore(view.getContext());
        } else
        if(view == closeButton)
            finish();
    }

    public static Intent createLaunchIntent(Context context, String path)
    {
        Intent intent = new Intent(context, LinePayLaunchActivity.class);
        if(StringUtils.isNotEmpty(path))
            intent.putExtra("EXTRA_PATH", path);
        return intent;
    }

    public static Intent createUriIntent(Context context, String payUri)
    {
        Intent intent = new Intent(context, LinePayLaunchActivity.class);
        // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, added only for main-page URIs.
        if(payUri.startsWith("linepay://main/"))
            intent.addFlags(0x4000000);
        intent.setData(Uri.parse(payUri));
        return intent;
    }

    public static Intent createChatIntent(Context context, String action, String friendMids[], String chatId, boolean singleRoom)
    {
        return createChatRoomIntent(context, action, friendMids, 0, chatId, singleRoom);
    }

    public static Intent createChatRoomIntent(Context context, String action, String friendMids[], int blockedFriendCount, String chatId, 
            boolean singleRoom)
    {
        Intent intent = new Intent(context, LinePayLaunchActivity.class);
        if(action.startsWith("linepay://main/"))
            intent.addFlags(0x4000000);
        // The builder only copies action, so the data URI equals action.
        StringBuilder stringbuilder = new StringBuilder(action);
        if(friendMids != null && friendMids.length > 0)
            intent.putExtra("mid_list", friendMids);
        // Always written, so handleLaunch reads 0 from createChatIntent.
        intent.putExtra("blocked_friend_count", blockedFriendCount);
        if(StringUtils.isNotEmpty(chatId))
            intent.putExtra("chatId", chatId);
        intent.putExtra("singleRoom", singleRoom);
        intent.setData(Uri.parse(stringbuilder.toString()));
        return intent;
    }

    public static Intent createTransferDetailIntent(Context context, String chatId, String transactionId)
    {
        Intent intent = new Intent(context, LinePayLaunchActivity.class);
        // handleLaunch routes this detail URI through launchLinePay because it contains "detail/";
        // transactionId and chatId travel as extras.
        intent.setData(Uri.parse("linepay://transfer/detail/"));
        intent.putExtra("transactionId", transactionId);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    public static Intent createTransferRequestDetailIntent(Context context, String chatId, String requestId)
    {
        Intent intent = new Intent(context, LinePayLaunchActivity.class);
        intent.setData(Uri.parse("linepay://transferrequest/detail/"));
        intent.putExtra("requestId", requestId);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    public static void setFromSource(String fromSource)
    {
        LinePayLaunchActivity.fromSource = fromSource;
    }

    public static boolean checkLinePayVersion(Activity activity)
    {
        UserProfile lineaccount = ProfileStore.getProfile();
        // Only users with a phone number and a Taiwan region are checked; everyone else passes.
        boolean taiwanUser = ProfileStore.hasPhone() && Locale.TAIWAN.getCountry().equalsIgnoreCase(lineaccount.getRegionCode());
        if(taiwanUser)
        {
            try
            {
                CommonInitializer.getContext().getPackageManager().getPackageInfo("com.linecorp.linepay", 0);
            }
            catch(PackageManager.NameNotFoundException namenotfoundexception)
            {
                // A missing pay app is not blocked here.
                return true;
            }
            // Installed pay app is older than 1.3.0: offer an update
            if(getLinePayVersion().compareTo(AppVersion.parse("1.3.0")) == -1)
            {
                (new AlertDialogBuilder(activity)).setMessage(2131167236).setPositiveButton(2131166548, new OpenLinePayListener(activity)).setNegativeButton(2131166468, null).show().setCanceledOnTouchOutside(true);
                // An outdated app shows the dialog and returns false.
                return false;
            }
        }
        return true;
    }

    private static AppVersion getLinePayVersion()
    {
        // Used when the package lookup or parse fails, so an unreadable version counts as older
        // than 1.3.0.
        AppVersion version = AppVersion.parse("0.0.1");
        try
        {
            version = AppVersion.parse(CommonInitializer.getContext().getPackageManager().getPackageInfo("com.linecorp.linepay", 0).versionName);
        }
        catch(Exception exception) { }
        return version;
    }

    private boolean checkInstalled()
    {
        try
        {
            // Besides returning the result, the check stores it in isInstalled for handleLaunch.
            getPackageManager().getPackageInfo("com.linecorp.linepay", 0);
            isInstalled = true;
            return isInstalled;
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            isInstalled = false;
            return isInstalled;
        }
    }

}
