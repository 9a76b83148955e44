/*
 * Debug menu activity whose expandable groups follow TestMenuCategory and are served by
 * TestMenuAdapter, which also handles child clicks. onCreate also starts a NetworkInfoPoller on
 * BackgroundExecutor, stopped in onDestroy, and creates a NetworkInfoHandler bound to this
 * activity. Dialog methods inflate layouts and hand this activity and the dialog views to their
 * click listeners. Static helpers open a ROOM chat in a channel test page, show stored debug log
 * entries, label a network state and build a multi-line diagnostics text from profile, SIM,
 * timestamp and caller ID preferences.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.activity.ActivityGate;
import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.common.CommonManager;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ExtraEncryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallerIdPrefs;
import unnamed.ChatDao;
import unnamed.ChatTable;
import unnamed.ChatType;
import unnamed.RecordStore;
import unnamed.DebugLogStore;
import unnamed.DebugSettings2;
import unnamed.DevOptionsHolder;
import unnamed.NetworkStateMonitor;
import unnamed.NetworkTrafficInfo;
import unnamed.NetworkType2;
import unnamed.ObsSettingsManager;
import unnamed.PrefFile;
import unnamed.PrefStore;
import unnamed.ProfileStore;
import unnamed.SettingDao;
import unnamed.ServerConfig;
import unnamed.RegistrationStore;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.VoipFacade;

/**
 * Debug menu shown as an expandable list. Values in DebugSettings2 and RegistrationStore are
 * captured at construction and put back in onPause. Connection info, counters and which groups are
 * open are kept in DevOptionsHolder.
 */
public class TestMenuActivity extends ExpandableListActivity {
    /**
     * Warmup ping interval as text when the activity was constructed; onPause parses it back with
     * Integer.parseInt.
     */
    String savedSetting;
    /**
     * OBS host when the activity was constructed; onPause writes it back unconditionally.
     */
    private String savedIdentifier;
    /**
     * Custom SBC IP when the activity was constructed; onPause writes it back only while automatic
     * SBC is off.
     */
    String savedKey;
    NetworkTrafficInfo lastTrafficInfo;
    String timeoutValue;
    TestMenuAdapter menuAdapter;
    boolean debugFlag;
    boolean enabled;
    /**
     * Auto-resend time limit as text when the activity was constructed; onPause parses it back
     * when that override is on.
     */
    String savedTimeoutSec;
    String savedFlagValue;
    Context appContext;
    Handler handler;
    /**
     * Fetch-ops count read in onCreate; saveDebugSettings stores it only when positive.
     */
    int fetchOpsCount;
    /**
     * App version, region and carrier code joined by slashes; saveDebugSettings splits it back
     * into the three stored parts.
     */
    String connInfo;
    /**
     * OBS timeout extra seconds read in onCreate; saveDebugSettings stores and syncs it whenever
     * it is zero or more.
     */
    int obsTimeoutSec;
    /**
     * Connection host read in onCreate and written back in onPause, even when null.
     */
    String connHost;
    long timestamp;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    /**
     * Background poller started in onCreate and stopped in onDestroy.
     */
    NetworkInfoPoller loadTask;
    TextView labelTwo;
    TextView labelOne;
    boolean flag;
    String extraText;
    TextView labelThree;
    String[] mediaUrls;

    /**
     * The snapshots run at instantiation, before onCreate, so they hold the values from before any
     * change made through this menu.
     */
    public TestMenuActivity() {
        this.savedSetting = String.valueOf(DebugSettings2.getConnectionWarmupPingInterval());
        this.savedIdentifier = DebugSettings2.getObsHost();
        this.savedKey = RegistrationStore.getVoipCustomSbcIp();
        this.timeoutValue = "10000";
        this.enabled = true;
        this.debugFlag = false;
        this.savedTimeoutSec = String.valueOf(DebugSettings2.getAutoResendTimeLimit());
        this.savedFlagValue = String.valueOf(DebugSettings2.getCustomUserAgent());
        this.mediaUrls = new String[] {
                "rtsp://203.0.113.10:554/idontcare-aac.mp4 ",
                "http://203.0.113.20:10080/movie/test/base.mp4",
                "rtsp://203.0.113.10:554/LoveyDovey.m4a",
                "http://203.0.113.20:10080/movie/test/if.m4a" };
        this.progressDialog = null;
        this.dialog = null;
    }

    /**
     * ROOM 種別のチャットを探し、その暗号化 ID を付けてチャンネルのテストページを開く。
     */
    static void openRoomInChannelBrowser(TestMenuActivity activity) {
        String chatId = null;
        Cursor cursor = null;
        // Chats are scanned in cursor order and the first one of type ROOM wins; a SQLException
        // counts as no match.
        try {
            cursor = ChatDao.queryAllChats();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (ChatType.fromId(ChatTable.typeColumn.readInteger(cursor)) == ChatType.ROOM) {
                        chatId = ChatTable.chatIdColumn.readString(cursor);
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            // 読み込みに失敗した場合は見つからなかった扱い
        } finally {
            // Closing in finally also covers the early break and a failed query.
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no ROOM chat, only a toast is shown. Otherwise the chat id is encrypted with
        // RecordStore.defaultId and passed as an extra.
        if (TextUtils.isEmpty(chatId)) {
            Toast.makeText(activity, activity.getString(2131168320), Toast.LENGTH_SHORT).show();
        } else {
            String encryptedChatId = ExtraEncryptor.encrypt(RecordStore.defaultId, chatId);
            Intent intent = ChannelBrowserActivity.createIntent(activity,
                    "http://channel-test.example:10083/line_channel_sdk/test/opendTalkRoom/index.html", "0000000000");
            intent.putExtra("extra_encrypted_launched_chat_id", encryptedChatId);
            activity.startActivity(intent);
        }
    }

    /**
     * Does nothing when the log is empty. Otherwise it shows the list's toString with every comma
     * turned into a line break, e.g. [a, b] shows a on one line and b on the next, while the copy
     * button gets the unchanged text.
     */
    static void showDebugLogDialog(TestMenuActivity activity) {
        List list = DebugLogStore.getInstance().getEntries();
        if (!list.isEmpty()) {
            String text = list.toString();
            View view = View.inflate(activity, 2130903312, null);
            ((TextView) view.findViewById(2131625194)).setText(text.replaceAll(",", "\n"));
            new AlertDialog.Builder(activity).setTitle(2131168332).setView(view)
                    .setPositiveButton(android.R.string.copy, new CopyTextClickListener(activity, text))
                    .setNegativeButton(android.R.string.cancel, new CancelClickListener(activity)).create().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window so a focused field stays visible above the keyboard instead of
        // resizing the list.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.menuAdapter = new TestMenuAdapter(this, this);
        this.setListAdapter(this.menuAdapter);
        // Lets focusable views inside rows take focus.
        this.getExpandableListView().setItemsCanFocus(true);
        // The adapter serves as both the data source and the child click listener.
        this.getExpandableListView().setOnChildClickListener(this.menuAdapter);
        this.appContext = this;
        this.connHost = DevOptionsHolder.getDevOptions().getString("DebugSettings.CONNINFO_HOST", ((String) null));
        final String appVersion = DevOptionsHolder.getDevOptions().getString("DebugSettings.CONNINFO_APPVERSION", ((String) null));
        final String region = DevOptionsHolder.getDevOptions().getString("DebugSettings.CONNINFO_REGION", ((String) null));
        final String carrierCode = DevOptionsHolder.getDevOptions().getString("DebugSettings.CONNINFO_CARRIER_CODE", ((String) null));
        // connInfo is built only when at least one part is set; missing parts stay as empty slots,
        // e.g. only region JP gives /JP/.
        if (StringUtils.isNotEmpty(appVersion) || StringUtils.isNotEmpty(region) || StringUtils.isNotEmpty(carrierCode)) {
            String appVersionPart;
            if (!StringUtils.isNotEmpty(appVersion)) {
                appVersionPart = "";
            } else {
                appVersionPart = appVersion;
            }
            final StringBuilder append = new StringBuilder().append(appVersionPart).append("/");
            String regionPart;
            if (StringUtils.isNotEmpty(region)) {
                regionPart = region;
            } else {
                regionPart = "";
            }
            final StringBuilder append2 = append.append(regionPart).append("/");
            String carrierCodePart;
            if (StringUtils.isNotEmpty(carrierCode)) {
                carrierCodePart = carrierCode;
            } else {
                carrierCodePart = "";
            }
            this.connInfo = append2.append(carrierCodePart).toString();
        }
        this.fetchOpsCount = DevOptionsHolder.getDevOptions().getInt("DebugSettings.FETCH_OPS_COUNT", 0);
        this.obsTimeoutSec = DevOptionsHolder.getDevOptions().getInt("DebugSettings.KEY_OBS_TIMEOUT_PLUSTIME_SEC", 0);
        // appContext was just set to this activity, so the cast hands the poller this same
        // instance.
        this.handler = new NetworkInfoHandler(this);
        this.loadTask = new NetworkInfoPoller((TestMenuActivity) this.appContext);
        BackgroundExecutor.getInstance().execute(this.loadTask);
        // A group is expanded again when its category name maps to true; group index and category
        // ordinal must line up, matching what onPause saves.
        final TestMenuCategory[] values = TestMenuCategory.values();
        for (int length = values.length, i = 0; i < length; ++i) {
            final TestMenuCategory testMenuCategory = values[i];
            if (DevOptionsHolder.getDevOptions().getBoolean(testMenuCategory.name(), false)) {
                this.getExpandableListView().expandGroup(testMenuCategory.ordinal());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonManager.getInstance().onResume();
        ActivityGate.onActivityResumed(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each override that is set is reset to the value captured at construction. The key is put
        // back only while RegistrationStore reports it is not fixed.
        if (DebugSettings2.isConnectionWarmupOverride()) {
            DebugSettings2.setConnectionWarmupPingInterval(Integer.parseInt(this.savedSetting));
        }
        // The host goes back as read in onCreate, possibly null.
        DevOptionsHolder.getDevOptions().put("DebugSettings.CONNINFO_HOST", this.connHost);
        // Counters, connection parts and OBS timeout are written before the snapshots are
        // restored.
        this.saveDebugSettings();
        DebugSettings2.setObsHost(this.savedIdentifier);
        if (!RegistrationStore.isVoipAutoSbc()) {
            RegistrationStore.setVoipCustomSbcIp(this.savedKey);
        }

        // Each group's expanded state is saved under its category name, for onCreate to read back.
        for (TestMenuCategory testMenuCategory : TestMenuCategory.values()) {
            DevOptionsHolder.getDevOptions().put(testMenuCategory.name(), this.getExpandableListView()
                    .isGroupExpanded(testMenuCategory.ordinal()));
        }

        if (DebugSettings2.isAutoResendOverride()) {
            DebugSettings2.setAutoResendTimeLimit(Integer.parseInt(this.savedTimeoutSec));
        }
        if (DebugSettings2.isCustomUserAgentOverride()) {
            DebugSettings2.setCustomUserAgent(this.savedFlagValue);
        }
        CommonManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PassLockManager.getInstance().onActivityStopped(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PassLockManager.getInstance().onActivityBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null) {
            this.loadTask.stop();
        }
    }

    /**
     * Refreshes ServerConfig and then reads the ServerInfo JSON and region code from the server
     * info preferences.
     */
    final void showServerInfoDialog() throws JSONException {
        ServerConfig.refresh();
        final SharedPreferences prefs = PrefStore.getPreferences(PrefFile.SERVER_INFO_MANAGER);
        final String string = prefs.getString("ServerInfo", ((String) null));
        final String string2 = prefs.getString("RegionCode", ((String) null));
        // An empty or missing ServerInfo shows no dialog at all.
        if (!StringUtils.isEmpty(string)) {
            final View inflate = this.getLayoutInflater()
                    .inflate(2130903713, null);
            final LinearLayout linearLayout = (LinearLayout) inflate
                    .findViewById(2131626653);
            final ArrayList list = new ArrayList();
            final JSONObject jsonObject = new JSONObject(string);
            final JSONArray optJSONArray = jsonObject.optJSONArray("settings");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); ++i) {
                    final JSONObject optJSONObject = optJSONArray
                            .optJSONObject(i);
                    if (optJSONObject != null) {
                        // Keys are sorted, so keys b, a, c give rows a, b, c; with several objects
                        // in settings, each object's rows follow in array order.
                        final ArrayList sortedNames = new ArrayList();
                        final JSONArray names = optJSONObject.names();
                        for (int j = 0; names != null && j < names.length(); ++j) {
                            sortedNames.add(names.getString(j));
                        }
                        Collections.sort((List) sortedNames);
                        final Iterator<String> iterator =
                                sortedNames.iterator();
                        while (iterator.hasNext()) {
                            final String key = iterator.next();
                            final String value = optJSONObject.getString(key);
                            // Each pair holds the row view, added to the layout, and its TextView;
                            // list keeps every pair for JsonSaveClickListener along with the
                            // array, the parsed root and the region code.
                            final Pair<View, TextView> row = TestViewFactory.createLabelledEditRow(this.appContext, key, value);
                            linearLayout.addView((View) row.first);
                            list.add(row);
                        }
                    }
                }
            }
            final AlertDialog.Builder setView = new AlertDialog.Builder(this)
                    .setView(inflate);
            final AlertDialog dialog = setView.create();
            inflate.findViewById(2131626654).setOnClickListener(new JsonSaveClickListener(this,
                    list, optJSONArray, jsonObject, string2, dialog));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * The two buttons get listeners with the inflated view, and DeviceInfoShowListener runs once
     * the dialog is shown. The dialog field keeps the newest dialog, replacing any earlier one.
     */
    public final void showDebugDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = this.getLayoutInflater().inflate(2130903711, null);
        builder.setView(view);
        view.findViewById(2131626648).setOnClickListener(new RunTaskClickListener(this, view));
        view.findViewById(2131626649).setOnClickListener(new SaveNetworkLogClickListener(this, view));
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnShowListener(new DeviceInfoShowListener(this, view));
        this.dialog.show();
    }

    /**
     * Returns empty text when classifyNetwork gives null; otherwise the type label, then space
     * colon space, then the detail text, e.g. CONNECTED_3.5G : detail. The 3dot5G constant is
     * spelled 3.5G, and a constant with no case adds no label.
     */
    static String describeNetwork(final NetworkInfo networkInfo) {
        final Pair<NetworkType2, String> resolve = NetworkStateMonitor.classifyNetwork(networkInfo);
        if (resolve == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        switch ((NetworkType2) resolve.first) {
            case DISCONNECTED: {
                sb.append("DISCONNECTED");
                break;
            }
            case CONNECTED_2G: {
                sb.append("CONNECTED_2G");
                break;
            }
            case CONNECTED_3G: {
                sb.append("CONNECTED_3G");
                break;
            }
            case CONNECTED_3dot5G: {
                sb.append("CONNECTED_3.5G");
                break;
            }
            case CONNECTED_4G: {
                sb.append("CONNECTED_4G");
                break;
            }
            case CONNECTED_WIFI: {
                sb.append("CONNECTED_WIFI");
                break;
            }
            case CONNECTED_UNKNOWN: {
                sb.append("CONNECTED_UNKNOWN");
                break;
            }
        }
        sb.append(" : ").append((String) resolve.second);
        return sb.toString();
    }

    final void startLoadTask() {
        // Each call builds a new LoadTask with its own ProgressDialog and runs it with no
        // parameters.
        new LoadTask(this, new ProgressDialog(this)).execute(new Void[0]);
    }

    /**
     * onPause calls this before restoring the constructor snapshots.
     */
    final void saveDebugSettings() {
        if (this.fetchOpsCount > 0) {
            DevOptionsHolder.getDevOptions().put("DebugSettings.FETCH_OPS_COUNT", this.fetchOpsCount);
        }
        if (StringUtils.isNotEmpty(this.connInfo)) {
            // String.split drops trailing empty parts, so 1.0/JP/44 gives three parts and is
            // stored, while /JP/ gives two and nothing is written.
            final String[] split = this.connInfo.split("/");
            if (split == null) {
                return;
            }
            if (split.length == 3) {
                DevOptionsHolder.getDevOptions().put("DebugSettings.CONNINFO_APPVERSION", split[0]);
                DevOptionsHolder.getDevOptions().put("DebugSettings.CONNINFO_REGION", split[1]);
                DevOptionsHolder.getDevOptions().put("DebugSettings.CONNINFO_CARRIER_CODE", split[2]);
            }
        }
        // Zero passes this check too, so the stored value and the sync happen even when no extra
        // time is set.
        if (this.obsTimeoutSec >= 0) {
            DevOptionsHolder.getDevOptions().put("DebugSettings.KEY_OBS_TIMEOUT_PLUSTIME_SEC", this.obsTimeoutSec);
            ObsSettingsManager.getInstance().sync();
        }
    }

    /**
     * Builds plain text in blocks separated by blank lines: caller ID status, profile phone
     * fields, SIM details or a fallback line, two last-check timestamps, the check interval and
     * four caller ID flags. A missing service or profile only drops its own lines.
     */
    public static String buildDebugInfo(final Context context) {
        final StringBuilder sb = new StringBuilder();
        final VoipFacade callerIdModule = (VoipFacade) ServiceLocator.getInstance().getService(VoipFacade.class);
        if (callerIdModule != null) {
            sb.append("CALLER_ID_STATUS = " + callerIdModule.createCallController(context));
        }
        sb.append("\n\n");
        final UserProfile account = ProfileStore.getProfile();
        if (account != null) {
            sb.append("profile.phoneNumber = " + account.getPhone());
            sb.append("\n").append("profile.notmalizedPhoneNumber = " + account.getNormalizedPhone());
            sb.append("\n").append("profile.regionCode = " + account.getRegionCode());
            sb.append("\n").append("profile.countryCallingCode = " + account.getCountryCallingCode());
        }
        // When no TelephonyManager is returned, only airplane mode is reported, and it reads as
        // off if the setting cannot be read.
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null) {
            boolean b = false;
            try {
                b = (Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0);
            }
            catch (Exception ex) {}
            sb.append("\n").append("Fail check TelephonyManager / airplane mode is " + b);
        }
        else {
            sb.append("\n").append("SIM.phoneNumber = " + telephonyManager.getLine1Number());
            sb.append("\n").append("SIM.operator = " + telephonyManager.getSimOperator());
            sb.append("\n").append("SIM state = " + telephonyManager.getSimState());
        }
        final SettingDao instance = SettingDao.getInstance();
        // A value below zero, including the -1 default, prints as null; otherwise it is formatted
        // in the device's default time zone.
        final long mobileNetworkTimestamp = instance.getLongSetting(PreferenceKey.USER_STATUS_ACCESS_MOBILE_NETWORK_TIMESTAMP, -1L);
        sb.append("\n\n");
        if (mobileNetworkTimestamp < 0L) {
            sb.append("last mobile network timestamp is null");
        }
        else {
            sb.append("last mobile network timestamp is " + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(mobileNetworkTimestamp)));
        }
        sb.append("\n");
        final long phoneVerificationTime = instance.getLongSetting(PreferenceKey.USER_STATUS_PHONE_VERIFICATION_TIME, -1L);
        if (phoneVerificationTime < 0L) {
            sb.append("last phone verification timestamp is null");
        }
        else {
            sb.append("last phone verification timestamp is " + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(phoneVerificationTime)));
        }
        final long n = AppConfig.getInstance().config.verificationInterval;
        // The interval is held in milliseconds and shown in whole seconds, e.g. 86400000 prints as
        // 86400 sec.
        sb.append("\nMobileAccessCheckInterval is ").append(n / 1000L).append(" sec");
        sb.append("\n\n");
        sb.append("pref.IS_DONT_SUPPORT_CALLER_ID_VERIFICATION = " + CallerIdPrefs.getBoolean(context, "callerIdDontSupportFromServer"));
        sb.append("\n").append("pref.USER_STATUS_DUAL_SIM_DEVICE = " + instance.getBooleanSetting(PreferenceKey.USER_STATUS_DUAL_SIM_DEVICE, false));
        sb.append("\n").append("pref.IS_NEED_VERIFICATION_FROM_SERVER = " + CallerIdPrefs.getBoolean(context, "dontSupportCallerId"));
        sb.append("\n").append("pref.IS_AGREED_DONT_USE_CALLER_ID = " + CallerIdPrefs.getBoolean(context, "agreedDontUseCallerId"));
        return sb.toString();
    }
}
