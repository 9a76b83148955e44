/*
 * Runs an age check against the user's mobile carrier, either as a registration step or opened
 * from settings, as chosen by the serializable "from" extra. The carrier decides the path:
 * CarrierType.AU, SOFTBANK and YMOBILE start with checkCarrierAge, and DOCOMO starts with
 * runAgeVerification(1). Each background task gets listener objects that hold this activity.
 * Results from AuthAgeActivity come back in onActivityResult under request codes 1 to 4. The
 * fields sessionId, verifier, openIdRedirectUrl and authResult carry values between those round
 * trips. finishAgeCheck ends the check and moves on, while failures are routed through
 * handleAgeError and handleErrorCode.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.model.CarrierType;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.ErrorDialogs;
import unnamed.AgeType;
import unnamed.AgeCheckResultStore;
import unnamed.AnalyticsTracker;
import unnamed.CarrierAgeCheckTask;
import unnamed.ErrorCode;
import unnamed.ProfileStore;
import unnamed.RetrieveAgeAuthUrlTask;
import unnamed.RetrieveAgeCheckTask;
import unnamed.RetrieveOpenIdAuthUrlTask;
import unnamed.ServiceException;
import unnamed.StringUtils;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.common.view.DialogUtil;
import android.app.Activity;




public class CheckUserAgeActivity extends RegistrationBaseActivity implements View.OnClickListener
{
    private static final String TAG = CheckUserAgeActivity.class.getSimpleName();

    /**
     * Which entry point opened the screen; null makes onCreate finish at once, and its value picks
     * the settings or registration branch in onCreate, onKeyDown, onActivityResult and
     * finishAgeCheck.
     */
    AgeCheckSource from;

    /**
     * Saved and restored with the instance state; submitAgeVerification sends it as the key for
     * every carrier except DOCOMO.
     */
    String sessionId;

    /**
     * Token taken from an auth page result: the agprm parameter for request 2 or oauth_verifier
     * for request 4; it is reset to null whenever that lookup fails or the page reports a denial.
     */
    String verifier;

    /**
     * URL returned for request 3; submitAgeVerification sends it instead of sessionId when the
     * carrier is DOCOMO.
     */
    String openIdRedirectUrl;

    /**
     * URL returned for request 1 and handed to RetrieveAgeAuthUrlTask by verifyAuthResult; unlike
     * the other three strings it is not written to saved state.
     */
    String authResult;

    /**
     * finishAgeCheck posts message 1 here unless the stored result is SKIPPED.
     */
    Handler handler = new AgeCheckHandler(this);

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(2130903552);
        // A saved bundle wins over the intent, so a recreated activity keeps the values gathered
        // during earlier auth round trips.
        if (paramBundle != null)
        {
            from = ((AgeCheckSource)paramBundle.getSerializable("from"));
            sessionId = paramBundle.getString("sessionId");
            verifier = paramBundle.getString("verifier");
            openIdRedirectUrl = paramBundle.getString("openIdRedirectUrl");
        }
        else
            from = ((AgeCheckSource)getIntent().getSerializableExtra("from"));
        if (from == null)
        {
            finish();
            return;
        }
        // Only the registration flow sets a registration step; in settings mode currentStep is
        // null.
        currentStep = from == AgeCheckSource.REGISTRATION ? RegistrationStep.CHECKING_AGE : null;
        setHeaderTitle(2131167347);
        switch (from)
        {
        // Settings mode hides the footer buttons and starts the check at once based on the
        // carrier; any carrier not listed leaves the screen showing only the message.
        case SETTING:
            findViewById(R.id.registration_check_age_buttons).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.message_text)).setText(2131167350);
            ((TextView)findViewById(R.id.message_text)).setGravity(Gravity.CENTER);
            // Device info is stored in the session and saved before any task is started with that
            // session.
            session.setDeviceInfo(readDeviceInfo());
            session.save();
            // A recreated screen keeps waiting for the auth page that is already open.
            if (paramBundle != null)
                return;
            switch (session.getCarrier())
            {
            case AU:
            case SOFTBANK:
            case YMOBILE:
                checkCarrierAge();
                return;
            case DOCOMO:
                runAgeVerification(1);
                return;
            default:
                return;
            }
        // Registration mode waits for the user: the first footer button starts the carrier check
        // and the second skips it.
        case REGISTRATION:
        {
            View localView1 = findViewById(R.id.registration_check_age_footer_btn1);
            View localView2 = findViewById(R.id.registration_check_age_footer_btn2);
            localView1.setOnClickListener(this);
            localView2.setOnClickListener(this);
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getTracker().trackScreen("registration_age");
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle)
    {
        super.onSaveInstanceState(paramBundle);
        paramBundle.putSerializable("from", from);
        paramBundle.putString("sessionId", sessionId);
        paramBundle.putString("verifier", verifier);
        paramBundle.putString("openIdRedirectUrl", openIdRedirectUrl);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        boolean bool = true;
        // In registration mode Back is always consumed: it goes back when a profile exists in the
        // session or in ProfileStore, otherwise it jumps to INPUTTING_PROFILE.
        if ((from == AgeCheckSource.REGISTRATION) && (paramInt == KeyEvent.KEYCODE_BACK))
        {
            if ((session.isProfileRegistered()) || (ProfileStore.getProfile() != null))
                goBack();
            else
                moveToStep(RegistrationStep.INPUTTING_PROFILE);
        }
        else
            bool = super.onKeyDown(paramInt, paramKeyEvent);
        return bool;
    }

    @Override
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
        case R.id.registration_check_age_footer_btn1:
            // Same carrier dispatch as the settings branch of onCreate; other carriers ignore the
            // tap.
            switch (session.getCarrier())
            {
            case AU:
            case SOFTBANK:
            case YMOBILE:
                checkCarrierAge();
                return;
            case DOCOMO:
                runAgeVerification(1);
                return;
            default:
                return;
            }
        case R.id.registration_check_age_footer_btn2:
            // Storing SKIPPED also keeps finishAgeCheck from posting to the handler.
            AgeCheckResultStore.update(AgeType.SKIPPED);
            finishAgeCheck();
            break;
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        // Request 10 is the external VIEW intent started by handleErrorCode; its result code is
        // ignored and the check finishes.
        if (paramInt1 == 10)
            finishAgeCheck();
        else if (paramInt2 == -1)
        {
            // Request 2 feeds runAgeVerification(3), while request 3 and a non-denied request 4
            // submit the verification.
            switch (paramInt1)
            {
            default:
                break;
            case 1:
                authResult = AuthAgeActivity.getUrlFromIntent(paramIntent);
                verifyAuthResult();
                break;
            case 2:
                // A missing or empty agprm parameter counts as a failure with no error code, which
                // shows the generic close/retry dialog.
                verifier = Uri.parse(AuthAgeActivity.getUrlFromIntent(paramIntent)).getQueryParameter("agprm");
                if (StringUtils.isEmpty(verifier))
                {
                    verifier = null;
                    handleErrorCode(null);
                }
                else
                {
                    runAgeVerification(3);
                }
                break;
            case 3:
                openIdRedirectUrl = AuthAgeActivity.getUrlFromIntent(paramIntent);
                submitAgeVerification();
                break;
            case 4:
                // A non-empty denied parameter is handled as a carrier error code; otherwise an
                // empty oauth_verifier records UNKNOWN and ends the check without submitting.
                String errorCode = Uri.parse(AuthAgeActivity.getUrlFromIntent(paramIntent)).getQueryParameter("denied");
                if (StringUtils.isNotEmpty(errorCode))
                {
                    verifier = null;
                    handleErrorCode(errorCode);
                }
                else
                {
                    verifier = Uri.parse(AuthAgeActivity.getUrlFromIntent(paramIntent)).getQueryParameter("oauth_verifier");
                    if (StringUtils.isEmpty(verifier))
                    {
                        verifier = null;
                        AgeCheckResultStore.update(AgeType.UNKNOWN);
                        finishAgeCheck();
                    }
                    else
                    {
                        submitAgeVerification();
                    }
                }
                break;
            }
        }
        else if (paramInt2 == 0)
            switch (from)
            {
            default:
                break;
            case SETTING:
                finish();
                break;
            }
    }

    final void finishAgeCheck()
    {
        if (AgeCheckResultStore.current() != AgeType.SKIPPED)
            handler.sendEmptyMessage(1);
        try
        {
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        catch (Exception localException)
        {
            // Failing to clear the web cookies does not stop the flow.
        }
        // Settings mode persists the stored result and returns RESULT_OK to the caller;
        // registration mode advances, with CarrierType.AU passing through CHECKING_AU_SMARTPASS
        // first.
        switch (from)
        {
        case SETTING:
            AgeCheckResultStore.persist();
            setResult(Activity.RESULT_OK);
            finish();
            break;
        case REGISTRATION:
            if (session.getCarrier() == CarrierType.AU)
                moveToStep(RegistrationStep.CHECKING_AU_SMARTPASS);
            else
                moveToStep(RegistrationStep.REGISTERING_DEVICE);
            break;
        default:
            break;
        }
    }

    final void checkCarrierAge()
    {
        // Each task gets a fresh ProgressDialog kept in the inherited progressDialog field,
        // replacing any earlier one.
        progressDialog = new ProgressDialog(this);
        new RetrieveAgeCheckTask(progressDialog, session, new AgeCheckUrlListener(this), new AgeCheckUrlErrorListener(this)).execute(new Void[0]);
    }

    final void runAgeVerification(int paramInt)
    {
        progressDialog = new ProgressDialog(this);
        // The stage number paramInt is handed to both listeners along with this activity.
        new RetrieveOpenIdAuthUrlTask(progressDialog, session, new OpenIdAuthUrlListener(this, paramInt), new OpenIdAuthUrlErrorListener(this, paramInt)).execute(new Void[0]);
    }

    final void verifyAuthResult()
    {
        progressDialog = new ProgressDialog(this);
        new RetrieveAgeAuthUrlTask(progressDialog, session, authResult, new AgeAuthUrlListener(this), new AgeAuthUrlErrorListener(this)).execute(new Void[0]);
    }

    final void startAuthActivity(String paramString, int paramInt)
    {
        // paramInt becomes the request code that onActivityResult switches on.
        startActivityForResult(AuthAgeActivity.createIntent(this, paramString), paramInt);
    }

    final void submitAgeVerification()
    {
        progressDialog = new ProgressDialog(this);
        // Docomo verifies with the OpenID redirect URL, the other carriers with the session id.
        new CarrierAgeCheckTask(progressDialog, session, session.getCarrier() == CarrierType.DOCOMO ? openIdRedirectUrl : sessionId, verifier, new CarrierAgeCheckListener(this), new CarrierAgeCheckErrorListener(this)).execute(new Void[0]);
    }

    /**
     * paramRetryAction is only used by the retry listener of the network error dialog.
     */
    final void handleAgeError(Throwable paramThrowable, RetryAction paramRetryAction)
    {
        // No dialog is shown once the activity is finishing.
        if (isFinishing())
            return;
        boolean bool = false;
        if ((paramThrowable instanceof ServiceException))
        {
            ServiceException localServiceException = (ServiceException)paramThrowable;
            // Only an INTERNAL_ERROR that has a parameter map can carry a carrier code; the key
            // read depends on the carrier, and SOFTBANK and YMOBILE share one key.
            if ((localServiceException.code == ErrorCode.INTERNAL_ERROR) && (localServiceException.parameterMap != null))
            {
                String str;
                switch (session.getCarrier())
                {
                case AU:
                    bool = localServiceException.parameterMap.containsKey("AU_ERROR_CODE");
                    str = (String)localServiceException.parameterMap.get("AU_ERROR_CODE");
                    break;
                case SOFTBANK:
                case YMOBILE:
                    bool = localServiceException.parameterMap.containsKey("SOFTBANK_ERROR_CODE");
                    str = (String)localServiceException.parameterMap.get("SOFTBANK_ERROR_CODE");
                    break;
                case DOCOMO:
                    bool = localServiceException.parameterMap.containsKey("DOCOMO_ERROR_CODE");
                    str = (String)localServiceException.parameterMap.get("DOCOMO_ERROR_CODE");
                    break;
                default:
                    bool = false;
                    str = null;
                    break;
                }
                // A key that is present with a null value still reaches handleErrorCode, which
                // then shows the generic message without a code.
                if (bool)
                    handleErrorCode(str);
            }
        }
        // Without a carrier code, a TException offers a retry, and any other error shows the
        // standard error dialog.
        if (!bool)
            if ((paramThrowable instanceof TException))
                DialogUtil.showRetryDialog(this, null, ErrorDialogs.getErrorMessage(paramThrowable, 2131166351), new NetworkErrorRetryListener(this, paramRetryAction), new NetworkErrorCancelListener(this));
            else
                ErrorDialogs.showErrorDialog(this, paramThrowable, new ErrorDialogListener(this));
    }

    private void handleErrorCode(String paramString)
    {
        // Two codes record AgeType.UNKNOWN instead of failing: the first ends the check directly,
        // and the second opens a web page first and finishes when it returns under request 10.
        if ("HNY31004".equals(paramString))
        {
            AgeCheckResultStore.update(AgeType.UNKNOWN);
            finishAgeCheck();
        }
        else if ("HNY31008".equals(paramString))
        {
            AgeCheckResultStore.update(AgeType.UNKNOWN);
            Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://connect.auone.jp/net/vw/hny_eu_net/cca?ID=ENET0076"));
            startActivityForResult(localIntent, 10);
        }
        else
        {
            // Any other code, or none, shows a close/retry dialog; a non-empty code is appended in
            // parentheses, so code E1 adds (E1) to the message.
            StringBuilder localStringBuilder = new StringBuilder(getString(2131167345));
            if (StringUtils.isNotEmpty(paramString))
                localStringBuilder.append("(").append(paramString).append(")");
            DialogUtil.showTwoButtonDialog(this, null, localStringBuilder.toString(), Integer.valueOf(2131166292), new ErrorCodeCloseListener(this), Integer.valueOf(2131167873), new ErrorCodeRetryListener(this), false);
        }
    }

    public static final Intent createRegistrationIntent(Context paramContext)
    {
        Intent localIntent = new Intent(paramContext, CheckUserAgeActivity.class);
        localIntent.putExtra("from", AgeCheckSource.REGISTRATION);
        return localIntent;
    }

    public static final Intent createSettingIntent(Context paramContext)
    {
        // Building this intent saves a new session marked as phone verified, so the call has that
        // side effect even if the intent is never started.
        RegistrationSession localRegistrationSession = new RegistrationSession();
        localRegistrationSession.markPhoneVerified();
        localRegistrationSession.save();
        Intent localIntent = new Intent(paramContext, CheckUserAgeActivity.class);
        localIntent.putExtra("from", AgeCheckSource.SETTING);
        return localIntent;
    }
}
