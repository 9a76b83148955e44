/*
 * Runs the security center step in one of three modes chosen by an intent extra: registration,
 * identity or app2app. initByMode starts an asynchronous auth call. Its callback either opens the
 * returned page in ChannelBrowserActivity for a result or posts a message to the handler.
 * onActivityResult then verifies the registration session or saves the security settings.
 * Callbacks report failures only through handler messages, which handleMessage turns into the
 * reload view, a message dialog or an error dialog. The reload button calls initByMode again, and
 * app2app mode blocks the back key.
 */
package jp.quatenex.line.barato.activity.channel.securitycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.registration.LauncherActivity;
import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import jp.quatenex.line.barato.activity.registration.RegistrationStep;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.AccountManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ConnectionType;
import unnamed.DialogClickFinisher;
import unnamed.ProfileStore;
import unnamed.ServiceException;
import unnamed.SettingFlag;
import unnamed.SettingsManager;
import unnamed.StringUtils;
import org.apache.thrift.TException;

public class ChannelSecurityCenterActivity extends BaseActivity implements Handler.Callback, View.OnClickListener
{
    /**
     * Intent extra keys, written by createIntent and read in onCreate.
     */
    static final String EXTRA_SECURITY_CENTER_MODE = "securityCenter.mode";
    static final String EXTRA_SECURITY_CENTER_SESSION_ID = "securityCenter.sessionId";

    /**
     * A mode also serves as a request code when AuthCallback opens the browser. So REQUEST_APP2APP
     * matches app2app mode, and identity mode (1) reaches the default branch of onActivityResult.
     */
    static final int SECURITY_CENTER_MODE_REGISTRATION = 0;
    static final int SECURITY_CENTER_MODE_IDENTITY = 1;
    static final int SECURITY_CENTER_MODE_APP2APP = 2;

    static final int REQUEST_REGISTRATION = 0;
    static final int REQUEST_APP2APP = 2;

    /**
     * Message codes for handleMessage. Callbacks send these rather than changing views themselves.
     */
    static final int HANDLE_MSG_FAILURE = 2580;
    static final int HANDLE_MSG_REGISTRATION_FAILURE = 2581;
    static final int HANDLE_MSG_ALERT = 2582;

    /**
     * Bound to the thread that builds the activity, with this activity as callback, so posted
     * messages reach handleMessage.
     */
    Handler handler = new Handler(this);

    /**
     * Null when the intent carried no session id or an empty one. verifySession then finishes the
     * screen.
     */
    String sessionId;

    int mode;

    /**
     * The reload view, looked up lazily on the first failure message and null until then.
     */
    View container;

    /**
     * @see jp.quatenex.line.barato.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_security_center_activity);

        final Intent data = getIntent();
        // A missing extra yields -1 (the byte cast widens to int -1), which counts as no mode.
        mode = data.getIntExtra(EXTRA_SECURITY_CENTER_MODE, (byte) -1);

        if (mode == -1)
        {
            finish();
        }

        sessionId = data.getStringExtra(EXTRA_SECURITY_CENTER_SESSION_ID);

        initByMode();
    }

    /**
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The browser's result code is not read; only the request code picks the next step.
        switch (requestCode)
        {
            case REQUEST_REGISTRATION: // registration
                verifySession();
                break;
            case REQUEST_APP2APP: // app2app
                applySecuritySettings(true);
                break;
            default: // other activities
                applySecuritySettings(false);
                break;
        }
    }

    /**
     * Hides any reload view left from an earlier failure, then starts the call for the current
     * mode. Progress stays shown until a callback hides it.
     */
    private void initByMode()
    {
        if (container != null)
        {
            container.setVisibility(View.GONE);
        }
        switch (mode)
        {
            case SECURITY_CENTER_MODE_REGISTRATION:
                helper.showProgress();
                // Registration uses the registration connection and the session id.
                // SecurityCenterCallback either skips straight to verifySession or opens the
                // browser with REQUEST_REGISTRATION.
                AccountManager.getAuthService(ConnectionType.AUTH_REGISTRATION).setNameAsync(sessionId, new SecurityCenterCallback(this));
                break;
            case SECURITY_CENTER_MODE_IDENTITY:
            case SECURITY_CENTER_MODE_APP2APP:
                helper.showProgress();
                // The flag is true only for app2app. AuthCallback then reuses the mode as the
                // request code.
                AccountManager.getAuthService(ConnectionType.AUTH).setFlagAsync(mode == SECURITY_CENTER_MODE_APP2APP, new AuthCallback(this));
                break;
            default:
                finish();
        }
    }

    /**
     * Asks the server about the session after the browser returns, and RegistrationCheckCallback
     * turns the answer into a registration step. Without a session id there is nothing to check,
     * so the screen closes.
     */
    final void verifySession()
    {
        if (sessionId != null)
        {
            helper.showProgress();
            AccountManager.getAuthService(ConnectionType.AUTH).setNameAsync(sessionId, new RegistrationCheckCallback(this));
        }
        else
        {
            finish();
        }
    }

    /**
     * Saves the next registration step, reports RESULT_OK, starts the launcher with a clear-top
     * intent and finishes.
     */
    final void setRegistrationStep(final RegistrationStep step)
    {
        RegistrationSession session;
        try
        {
            session = RegistrationSession.load();
        }
        catch (final ServiceException e)
        {
            // If no stored session loads, a new one is saved. Without an auth key the launcher is
            // also started here, before the step is set below.
            session = new RegistrationSession();
            session.save();
            if (!ProfileStore.hasAuthKey())
            {
                startActivity(LauncherActivity.createClearTopIntent(this));
            }
        }
        session.setStep(step);
        session.save();
        setResult(Activity.RESULT_OK, new Intent());
        startActivity(LauncherActivity.createClearTopIntent(this));
        finish();
    }

    /**
     * When isReleased is true, SettingsSaveCallback decides whether to leave. If applyTargets
     * throws, an error dialog is shown that closes the screen.
     */
    private void applySecuritySettings(final boolean isReleased)
    {
        try
        {
            if (isReleased)
            {
                SettingsManager.applyTargets(new SettingFlag[] { SettingFlag.SECURITY_CENTER_SETTINGS }, true, new SettingsSaveCallback(this));
            }
            else
            {
                // With no callback, the screen closes as soon as the call returns, without looking
                // at the saved settings.
                SettingsManager.applyTargets(new SettingFlag[] { SettingFlag.SECURITY_CENTER_SETTINGS }, true, null);
                finish();
            }
        }
        catch (final ServiceException e)
        {
            // Both failure types take the same alert path through the handler.
            handler.obtainMessage(HANDLE_MSG_ALERT, e).sendToTarget();
        }
        catch (final TException e)
        {
            handler.obtainMessage(HANDLE_MSG_ALERT, e).sendToTarget();
        }
    }

    @Override
    public void onClick(final View view)
    {
        // Only the reload button in the failure view is wired to this listener.
        if (view != null && view.getId() == R.id.channel_security_center_reload_button)
        {
            initByMode();
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event)
    {
        // In app2app mode the back key-down is consumed here, before it reaches onBackPressed.
        // onBackPressed also ignores it.
        if (mode == SECURITY_CENTER_MODE_APP2APP
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            return true; // do nothing
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed()
    {
        if (mode == SECURITY_CENTER_MODE_APP2APP)
        {
            // do nothing
        }
        else if (mode == SECURITY_CENTER_MODE_REGISTRATION)
        {
            // In registration mode the user is asked before leaving, and BackPressedListener
            // receives the answer.
            DialogUtil.showConfirmDialog(context, getString(R.string.confirm_to_exit_validation_of_phone_number),
                    new BackPressedListener(this));
        }
        else
        {
            super.onBackPressed();
        }
    }

    static void setLineCookies(final String uri, final String cookiePath, final String securityCenterResult)
    {
        final Uri parse = Uri.parse(uri);
        final String host = parse.getHost();
        // A uri without a host, such as a relative path, sets no cookie.
        if (host != null)
        {
            // A one-element array records whether any cookie was written.
            final boolean[] flag = new boolean[] { false };
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            String lsctCookie = "lsct=" + "\"" + securityCenterResult + "\"" + "; Domain=" + host + "; Path=" + cookiePath;
            String cookie = CookieManager.getInstance().getCookie(uri);
            // The cookies already held for the uri are checked first, so a value already present
            // is not written again.
            if (cookie == null || !cookie.contains(lsctCookie))
            {
                instance.setCookie(host, lsctCookie);
                flag[0] = true;
            }
            if (cookie == null || !cookie.contains("cordovaVersion=3.7.0"))
            {
                instance.setCookie(host, "cordovaVersion=3.7.0");
                flag[0] = true;
            }

            if (flag[0])
            {
                // Flushes the cookies written above to storage.
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    public static final Intent createIntent(final Context context, final int mode, final String sessionId)
    {
        final Intent intent = new Intent(context, ChannelSecurityCenterActivity.class);
        intent.putExtra(EXTRA_SECURITY_CENTER_MODE, mode);
        // An empty session id is left out, so getStringExtra returns null in onCreate.
        if (StringUtils.isNotEmpty(sessionId))
        {
            intent.putExtra(EXTRA_SECURITY_CENTER_SESSION_ID, sessionId);
        }
        return intent;
    }

    @Override
    public boolean handleMessage(final Message msg)
    {
        // Messages that arrive after the screen began finishing are dropped, and false marks them
        // as unhandled.
        if (!isFinishing() && msg != null)
        {
            switch (msg.what)
            {
                case HANDLE_MSG_FAILURE: // shows the reload view
                    // The first failure looks up the container and wires its reload button once.
                    // Later failures only show it again.
                    if (container == null)
                    {
                        container = findViewById(R.id.channel_security_center_container);
                        if (container != null)
                        {
                            final Button button = (Button) findViewById(R.id.channel_security_center_reload_button);
                            if (button != null)
                            {
                                button.setOnClickListener(this);
                            }
                        }
                    }
                    if (container != null)
                    {
                        container.setVisibility(View.VISIBLE);
                    }
                    return true;

                case HANDLE_MSG_REGISTRATION_FAILURE:
                    // A reason string from a callback is shown as it is. With none, the generic
                    // error text is used.
                    final String failureMessage = (msg.obj != null) ? String.valueOf(msg.obj) : getString(R.string.common_error);
                    DialogUtil.showMessageDialog(this, failureMessage, new ErrorDismissListener(this));
                    return true;

                case HANDLE_MSG_ALERT:
                    // A payload that is not a Throwable is passed on as null.
                    final Throwable e = (msg.obj != null && (msg.obj instanceof Throwable)) ? (Throwable) msg.obj
                            : null;
                    DialogHelper.createErrorDialog(context, e, new DialogClickFinisher(this));
                    return true;
            }
        }
        return false;
    }
}
