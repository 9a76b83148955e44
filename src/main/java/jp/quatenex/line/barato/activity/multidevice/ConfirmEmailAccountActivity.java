/*
 * Shows the outcome of an email confirmation, driven by an int mode that the static new...Intent
 * factories put in the intent together with email and from-setting. Mode 1 shows the normal view.
 * Mode 2 offers a confirm dialog for a target, and mode 3 raises an error dialog built from an
 * error code or a Throwable passed in the intent; updateViewVisibility shows the error view for
 * modes 2 and 3 on each resume. onSaveInstanceState stores the same three keys, so a recreated
 * activity restores them instead of the intent values. In mode 2 a ConfirmEmailEventHandler is
 * subscribed to SyncManager for settings updates and failed confirmations, and onDestroy
 * unsubscribes it.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Collections;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.AnalyticsTracker;
import unnamed.ApiError;
import unnamed.ConfirmType;
import unnamed.EmailRegistrationManager;
import unnamed.ErrorCode;
import unnamed.HandlerDispatcher;
import unnamed.EmailConfirmationStatus;
import unnamed.OperationType;
import unnamed.ServiceException;
import unnamed.SettingDao;
import unnamed.StringUtils;
import unnamed.SyncManager;
import android.app.Activity;

public class ConfirmEmailAccountActivity extends BaseActivity
    implements android.view.View.OnClickListener
{

    private String email;
    /**
     * 1, 2 or 3 as set by the factory methods; it decides which view is shown, what result back
     * returns and whether onActivityResult schedules a check.
     */
    int mode;
    private boolean fromSetting;
    private Dialog dialog;
    private View errorView;
    private View normalView;
    private Button confirmButton;
    private Handler handler;
    /**
     * Created once in the constructor around the activity's handler; the same instance is passed
     * to subscribe and unsubscribe, so it must stay the same object for the activity's lifetime.
     */
    final HandlerDispatcher listener;

    public ConfirmEmailAccountActivity()
    {
        handler = new Handler();
        listener = new ConfirmEmailEventHandler(this, handler);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // A missing extra defaults to mode 1.
        mode = intent.getIntExtra("mode", 1);
        email = intent.getStringExtra("email");
        fromSetting = intent.getBooleanExtra("from-setting", false);
        setContentView(0x7f030198);
        // Only a fresh start cancels the scheduled check and builds the target or error dialog; a
        // restored instance skips these so they are not repeated.
        if (bundle == null)
        {
            EmailRegistrationManager.getInstance().cancelScheduledCheck();
            if (mode == 2)
            {
                String target = intent.getStringExtra("target");
                if (target != null)
                    dialog = DialogUtil.createConfirmDialog(this, null, getString(0x7f0704a8), new OverlayClickListener(this, target));
            } else
            if (mode == 3)
                if (intent.hasExtra("errorcode"))
                {
                    // The extra holds errorcode.toString() from newErrorCodeIntent and is turned
                    // back into an ErrorCode here; the error code is checked before the exception
                    // extra.
                    ErrorCode errorcode = ErrorCode.valueOf(intent.getStringExtra("errorcode"));
                    showError(new ServiceException(errorcode, "failed email confirmation", Collections.emptyMap()));
                } else
                if (intent.hasExtra("exception"))
                    showError((Throwable)intent.getSerializableExtra("exception"));
        } else
        {
            // Saved values override the intent's; mode keeps the intent value if the key is
            // absent.
            mode = bundle.getInt("mode", mode);
            if (bundle.containsKey("email"))
                email = bundle.getString("email");
            if (bundle.containsKey("from-setting"))
                fromSetting = bundle.getBoolean("from-setting");
            // If the stored confirmation status is already DONE, the email is saved as the
            // identity identifier and the screen drops to mode 1. This runs before the subscribe
            // check below, so no subscription is made in that case.
            if (mode == 2 && EmailConfirmationStatus.fromValue(SettingDao.getInstance().getIntSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS, EmailConfirmationStatus.NOT_SPECIFIED.getValue())) == EmailConfirmationStatus.DONE)
            {
                SettingDao.getInstance().saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, email);
                mode = 1;
            }
        }
        // The third argument is true only when the screen was not opened from settings.
        ActionBarHelper.setup(this, 0x7f070619, fromSetting ^ true, null);
        errorView = findViewById(0x7f0e06ac);
        normalView = findViewById(0x7f0e06ae);
        ((TextView)findViewById(0x7f0e06ad)).setText(email);
        ((TextView)findViewById(0x7f0e06af)).setText(email);
        confirmButton = (Button)findViewById(0x7f0e06b0);
        confirmButton.setOnClickListener(this);
        // Only mode 2 subscribes, while onDestroy unsubscribes in every mode.
        if (mode == 2)
            SyncManager.getInstance().subscribe(listener, new OperationType[] {
                OperationType.UPDATE_SETTINGS, OperationType.FAILED_EMAIL_CONFIRMATION
            });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        updateViewVisibility();
        Application application = ApplicationHolder.getApplication();
        if (application != null)
        {
            // Cancels the email-confirmation notification by its tag and id 0 once the screen is
            // visible; this is skipped when no application object is available.
            NotificationManager notificationmanager = (NotificationManager)application.getSystemService("notification");
            notificationmanager.cancel("jp.quatenex.line.barato.notification.tag.emailconfirm", 0);
        }
        AnalyticsTracker.getInstance().track("registration_emaildone");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // An IllegalArgumentException from dismiss is swallowed, and the finally block clears the
        // field in every case.
        if (dialog != null)
            try
            {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
            catch (IllegalArgumentException illegalargumentexception) { }
            finally
            {
                dialog = null;
            }
        EmailRegistrationManager.getInstance().clearListener();
        SyncManager.getInstance().unsubscribe(listener);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        // Saves exactly the three values that onCreate reads back when the bundle is non-null.
        bundle.putString("email", email);
        bundle.putInt("mode", mode);
        bundle.putBoolean("from-setting", fromSetting);
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        // In mode 2, a return from another activity starts a background status check only if the
        // last request used CLIENT_SIDE_EMAIL; ConfirmEmailStatusCallback is registered first so
        // it receives the result.
        if (mode == 2)
        {
            if (EmailRegistrationManager.getInstance().getLastRequestConfirmType() == ConfirmType.CLIENT_SIDE_EMAIL)
            {
                EmailRegistrationManager emailregistrationmanager = EmailRegistrationManager.getInstance();
                emailregistrationmanager.setListener(new ConfirmEmailStatusCallback(this));
                emailregistrationmanager.scheduleCheck();
            }
        }
    }

    final void updateViewVisibility()
    {
        // Mode 1 also stores the email as the identity identifier if none is saved yet. Modes 2
        // and 3 show the error view, and any other value shows the normal view without saving. The
        // null checks cover views that were not found in the layout.
        switch (mode)
        {
        default:
            if (errorView != null)
                errorView.setVisibility(View.GONE);
            if (normalView != null)
                normalView.setVisibility(View.VISIBLE);
            break;

        case 1:
            if (StringUtils.isBlank(SettingDao.getInstance().getSetting(PreferenceKey.IDENTITY_IDENTIFIER)))
                SettingDao.getInstance().saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, email);
            if (errorView != null)
                errorView.setVisibility(View.GONE);
            if (normalView != null)
                normalView.setVisibility(View.VISIBLE);
            break;

        case 2:
        case 3:
            if (errorView != null)
                errorView.setVisibility(View.VISIBLE);
            if (normalView != null)
                normalView.setVisibility(View.GONE);
            break;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // The confirm button returns RESULT_OK and closes the screen.
        case 0x7f0e06b0:
            setResult(Activity.RESULT_OK);
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back returns RESULT_OK only in mode 1 and 0 (RESULT_CANCELED) otherwise; it always
            // finishes and consumes the key.
            if (mode == 1)
                setResult(Activity.RESULT_OK);
            else
                setResult(0);
            finish();
            handled = true;
        } else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    final void showError(Throwable throwable)
    {
        // The last request is cleared for any throwable, but a dialog is built only for
        // ServiceException or ApiError, with a PageChangeListener passed as its listener; other
        // types show nothing.
        EmailRegistrationManager.getInstance().clearLastRequest();
        if ((throwable instanceof ServiceException) || (throwable instanceof ApiError))
            dialog = jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(context, throwable, new PageChangeListener(this));
    }

    /**
     * Wraps a mailto: SENDTO intent for the given address, with subject and body taken from string
     * resources and the from-setting flag attached, in a chooser with no title.
     */
    final Intent createMailChooser(String address)
    {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse((new StringBuilder()).append("mailto:").append(address).toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("android.intent.extra.SUBJECT", getString(0x7f070499));
        intent.putExtra("android.intent.extra.TEXT", getString(0x7f070496));
        intent.putExtra("from-setting", fromSetting);
        return Intent.createChooser(intent, null);
    }

    /**
     * Mode 1 intent; SINGLE_TOP reuses an instance already on top of the stack instead of stacking
     * another.
     */
    public static final Intent newEmailIntent(Context context, String email, boolean fromSetting)
    {
        Intent intent = new Intent(context, ConfirmEmailAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mode", 1);
        intent.putExtra("email", email);
        intent.putExtra("from-setting", fromSetting);
        return intent;
    }

    /**
     * Mode 2 intent; on a fresh start, the target extra is handed to OverlayClickListener in the
     * confirm dialog.
     */
    public static final Intent newTargetIntent(Context context, String email, String target, boolean fromSetting)
    {
        Intent intent = new Intent(context, ConfirmEmailAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mode", 2);
        intent.putExtra("email", email);
        intent.putExtra("target", target);
        intent.putExtra("from-setting", fromSetting);
        return intent;
    }

    /**
     * Mode 3 intent carrying a Throwable, which is Serializable; onCreate reads it back with
     * getSerializableExtra.
     */
    public static final Intent newExceptionIntent(Context context, String email, Throwable throwable, boolean fromSetting)
    {
        Intent intent = new Intent(context, ConfirmEmailAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mode", 3);
        intent.putExtra("email", email);
        intent.putExtra("exception", throwable);
        intent.putExtra("from-setting", fromSetting);
        return intent;
    }

    /**
     * Mode 3 intent carrying the error code as a string; onCreate prefers it over an exception
     * extra.
     */
    public static final Intent newErrorCodeIntent(Context context, String email, ErrorCode errorcode, boolean fromSetting)
    {
        Intent intent = new Intent(context, ConfirmEmailAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mode", 3);
        intent.putExtra("email", email);
        intent.putExtra("errorcode", errorcode.toString());
        intent.putExtra("from-setting", fromSetting);
        return intent;
    }
}
