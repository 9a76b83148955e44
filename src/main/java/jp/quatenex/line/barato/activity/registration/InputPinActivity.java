/*
 * Shows the PIN-entry step of registration. onCreate registers an SMS receiver, wires the PIN
 * field and buttons, and allows resend only for the SMS option. When TTS is offered it shows the
 * call-me button and, if a server token exists, registers a phone-state receiver. submitPin,
 * retryVerification and the request methods each create a progress dialog and run one verification
 * task with callback objects. Step changes reach moveToStep only through applyPendingState, which
 * holds a step back until the activity is resumed. onDestroy unregisters both receivers and the
 * session listener.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.AppStateFlags;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.SoftKeyboardUtil;
import unnamed.AnalyticsTracker;
import unnamed.BroadcastHelper;
import unnamed.ChangeVerifyMethodTask;
import unnamed.LoginOptions;
import unnamed.ResentPinCodeTask;
import unnamed.ServiceException;
import unnamed.NaverAccountChecker;
import unnamed.SessionListener;
import unnamed.StringUtils;
import unnamed.TransportException;
import unnamed.VerifyDeviceTask;
import unnamed.ErrorCode;
import android.view.View;
import android.app.Activity;




public class InputPinActivity extends RegistrationBaseActivity
{
    EditText pinEditText;

    private Button verifyButton;

    private TextView resendText;

    private TextView ttsButton;
    /**
     * Step that is waiting for the next onResume. While it is set, submitPin does nothing.
     */
    private RegistrationStep pendingState;
    /**
     * True between onResume and onPause; it decides whether a step change can be applied now.
     */
    private boolean resumed;
    private PinSmsReceiver smsReceiver = null;

    private PhoneStateReceiver callStateReceiver = null;

    /**
     * Bound to the looper of the thread that builds the activity and used for the delayed keyboard
     * display.
     */
    private final Handler handler = new Handler();

    /**
     * If set, onDestroy unregisters it from the account checker and clears the field.
     */
    SessionListener sessionListener = null;

    final AtomicBoolean checkingFlag = new AtomicBoolean(false);

    volatile boolean smsCodeReceived = false;

    String receivedCode = "";

    /**
     * submitPin continues only when it flips this flag from false to true, so a call made while
     * the flag is set is ignored.
     */
    final AtomicBoolean verifyRunning = new AtomicBoolean(false);
    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        this.currentStep = RegistrationStep.INPUTING_PIN;
        setContentView(R.layout.registration_pin);
        // Registered first thing after the layout; submitPin unregisters it once verification
        // starts.
        registerSmsReceiver();
        setHeaderTitle(2131167473);
        this.pinEditText = ((EditText)findViewById(R.id.pin_code_input));
        this.pinEditText.addTextChangedListener(new PinTextWatcher(this));
        this.pinEditText.setOnEditorActionListener(new PinEditorActionListener(this));
        // Shows the keyboard through ShowKeyboardRunnable after 300 ms.
        this.handler.postDelayed(new ShowKeyboardRunnable(this), 300L);

        ((TextView)findViewById(R.id.phone_number)).setText(this.session.getPhoneNumber());

        this.verifyButton = ((Button)findViewById(R.id.pin_send_button));
        this.verifyButton.setOnClickListener(new PinSubmitClickListener(this));
        updateVerifyButton();

        this.resendText = ((TextView)findViewById(R.id.pin_resend));
        this.resendText.setOnClickListener(new PinResendClickListener(this));
        this.resendText.getPaint().setUnderlineText(true);

        // The resend link is usable only when the current login option is PIN_VIA_SMS.
        if (this.session.getAccountInfo().loginOption != LoginOptions.PIN_VIA_SMS) {
            disableResendButton();
        }

        LoginOptions loginOption = this.session.getAccountInfo().loginOption;
        List localList = this.session.getAccountInfo().loginOptions;
        // Because && binds tighter than ||, TTS is enabled when the option list contains
        // PIN_VIA_TTS or when the current option is PIN_VIA_TTS.
        boolean isTtsEnabled = (localList != null) && (localList.contains(LoginOptions.PIN_VIA_TTS)) || (loginOption == LoginOptions.PIN_VIA_TTS);

        this.ttsButton = ((TextView)findViewById(R.id.pin_tts));

        if (this.ttsButton != null) {
            if (isTtsEnabled)
            {
                this.ttsButton.setVisibility(View.VISIBLE);
                this.ttsButton.setOnClickListener(new PinCallMeInsteadClickListener(this));

                String serverToken = this.session.getServerToken();
                if (StringUtils.isNotEmpty(serverToken))
                {
                    // The server token is handed to the phone-state receiver, which is registered
                    // only when the token is non-empty.
                    registerCallStateReceiver(serverToken);
                }
            }

            else
            {
                this.ttsButton.setVisibility(View.GONE);
            }
            this.ttsButton.getPaint().setUnderlineText(true);
        }
        AppStateFlags.registration.setEnabled(this.session.isPhoneVerified());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("registration_verification");

        this.resumed = true;

        // Applies a step that a callback delivered while the activity was paused.
        if (this.pendingState != null)
            applyPendingState(this.pendingState);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        this.resumed = false;
    }

    /** Lets the verification callbacks move on to the next step through applyPendingState. */
    static void setStep(InputPinActivity activity, RegistrationStep step)
    {
        activity.applyPendingState(step);
    }

    /**
     * Example: a callback arrives while paused, so the step is stored. The next onResume calls
     * back in with resumed true, clears pendingState and moves.
     */
    private void applyPendingState(RegistrationStep paramRegistrationState)
    {
        if (this.resumed) {
            this.pendingState = null;
            moveToStep(paramRegistrationState); return;
        }
        this.pendingState = paramRegistrationState;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterSmsReceiver();
        unregisterCallStateReceiver();

        if (this.sessionListener != null) {
            NaverAccountChecker.getInstance().unregister(this.sessionListener);
            this.sessionListener = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle)
    {
        super.onSaveInstanceState(paramBundle);
        // Only the disabled resend state and the visible TTS state are saved. On restore, a false
        // value leaves the onCreate setup as it was.
        paramBundle.putBoolean("resend_button_disabled_state", !this.resendText.isEnabled());
        paramBundle.putBoolean("tts_button_visible_state", this.ttsButton.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onRestoreInstanceState(Bundle paramBundle)
    {
        super.onRestoreInstanceState(paramBundle);

        if (paramBundle.getBoolean("resend_button_disabled_state", false))
            disableResendButton();
        if (paramBundle.getBoolean("tts_button_visible_state", false))
            this.ttsButton.setVisibility(View.VISIBLE);
    }

    final void updateVerifyButton()
    {
        String pinCode = this.pinEditText.getText().toString();

        // Blank text, including text with only spaces, disables the verify button and makes it not
        // clickable.
        if ((pinCode == null) || (StringUtils.isBlank(pinCode))) {
            this.verifyButton.setEnabled(false);
            this.verifyButton.setClickable(false);
        } else {
            this.verifyButton.setEnabled(true);
            this.verifyButton.setClickable(true);
        }
    }

    final void disableResendButton() {
        this.resendText.setEnabled(false);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        if (paramInt == KeyEvent.KEYCODE_BACK)
        {
            // With the phone unverified, back asks for confirmation and the key is consumed. With
            // it verified, RESULT_OK is set, which LauncherActivity's 2581 branch uses to finish,
            // and default handling continues.
            if (!this.session.isPhoneVerified())
            {
                DialogUtil.showConfirmDialog(this.context, null, getString(R.string.back_initializing_message), new BackConfirmListener(this));

                return true;
            }
            setResult(Activity.RESULT_OK, new Intent());
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * Empty input and any waiting step are ignored. A call off the main thread is reposted to the
     * UI thread with the same arguments. On the main thread it hides the keyboard, stops listening
     * for SMS, and runs VerifyDeviceTask; isAuto and the code go to the error callback.
     */
    final void submitPin(String paramString, boolean isAuto)
    {
        if (StringUtils.isEmpty(paramString)) {
            return;
        }
        if (this.pendingState == null)
            if (this.verifyRunning.compareAndSet(false, true)) {
                if (Looper.myLooper() != Looper.getMainLooper())
                    runOnUiThread(new PinSubmitRunnable(this, paramString, isAuto));
                else {
                    SoftKeyboardUtil.hideKeyboard(this);

                    unregisterSmsReceiver();

                    this.progressDialog = new ProgressDialog(this);
                    new VerifyDeviceTask(this.progressDialog, this.session, paramString, 
                            new PinStateCallback(this),
                            new PinRequestErrorCallback(this, isAuto, paramString)).execute(new Void[0]);
                }
            }
    }

    final void retryVerification()
    {
        // Without account info there is no option to resend with, so this only logs and returns.
        if (this.session.getAccountInfo() == null)
        {
            Log.w("InputPinActivity", "verificationSession == null");
            return;
        }

        LoginOptions localVia = this.session.getAccountInfo().loginOption;

        List localList = this.session.getAccountInfo().loginOptions;

        this.progressDialog = new ProgressDialog(this);
        // The current option and option list are passed to the success callback along with the
        // resend.
        new ResentPinCodeTask(this.progressDialog, this.session,
                new PinRequestSuccessCallback(this, localVia, localList),
                new PinRegistrationErrorHandler(this)).execute(new Void[0]);
    }

    final void requestSmsPin()
    {
        this.progressDialog = new ProgressDialog(this);
        // Switches the verification method to SMS through ChangeVerifyMethodTask.
        new ChangeVerifyMethodTask(this.progressDialog, this.session, LoginOptions.PIN_VIA_SMS,
                new PinSmsRequestSuccessCallback(this),
                new PinRequestErrorHandler(this)).execute(new Void[0]);
    }

    final void requestTtsPin()
    {
        this.progressDialog = new ProgressDialog(this);
        // Switches the method to a voice call (TTS); this uses different callback classes than the
        // SMS switch.
        new ChangeVerifyMethodTask(this.progressDialog, this.session, LoginOptions.PIN_VIA_TTS,
                new PinSuccessCallback(this),
                new PinSubmitErrorHandler(this)).execute(new Void[0]);
    }

    final void handleVerificationError(Exception paramException)
    {
        ErrorCode error = null;

        // ServiceException codes map to their own dialog ids, and MESSAGE_DEFINED_ERROR is handed
        // to ErrorDialogs with the exception. Transport failures and every other exception each
        // get a separate dialog id.
        if ((paramException instanceof ServiceException)) {
            error = ((ServiceException)paramException).code;
            if (error == ErrorCode.NOT_AVAILABLE_SESSION)
                showErrorDialog(513);
            else if (error == ErrorCode.MESSAGE_DEFINED_ERROR)
                jp.quatenex.line.barato.util.ErrorDialogs.showErrorDialog(this, paramException, null);
            else
                showErrorDialog(912);
        }
        else if ((paramException instanceof TransportException))
            showErrorDialog(911);
        else
            showErrorDialog(910);
    }

    final void registerSmsReceiver()
    {
        this.smsReceiver = new PinSmsReceiver(this);

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");

        // Priority 1000 places this receiver ahead of lower-priority receivers of the ordered SMS
        // broadcast.
        filter.setPriority(1000);

        BroadcastHelper.registerReceiver(this, this.smsReceiver, filter);
    }

    final void unregisterSmsReceiver()
    {
        if (this.smsReceiver != null)
        {
            // Errors from unregistering are swallowed and the reference is cleared anyway, so a
            // repeat call does nothing.
            try
            {
                BroadcastHelper.unregisterReceiver(this, this.smsReceiver);
            }
            catch (Throwable localThrowable)
            {
            }

            this.smsReceiver = null;
        }
    }

    final void registerCallStateReceiver(String gramNo)
    {
        // Any earlier phone-state receiver is removed first, so at most one is registered.
        if (this.callStateReceiver != null) {
            unregisterCallStateReceiver();
        }
        this.callStateReceiver = new PhoneStateReceiver(this, gramNo);

        IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");

        filter.setPriority(1000);

        BroadcastHelper.registerReceiver(this, this.callStateReceiver, filter);
    }

    final void unregisterCallStateReceiver() {
        if (this.callStateReceiver != null)
        {
            try
            {
                BroadcastHelper.unregisterReceiver(this, this.callStateReceiver);
            }
            catch (Throwable localThrowable)
            {
            }

            this.callStateReceiver = null;
        }
    }

    final void scheduleAutoRetry(String paramString)
    {
        // Runs PinWaitForActivityTask with the code on the shared background executor after 3000
        // ms.
        BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY).schedule(new PinWaitForActivityTask(this, paramString), 3000L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog;

        switch (id)
        {
        // Dialog 504 asks the user to get the code; send goes to PinTypeDialogClickListener and
        // cancel has no listener.
        case 504:
          dialog = DialogUtil.createDialog(this.context, null, this.context.getString(R.string.registration_pincode_dialog_getcode), Integer.valueOf(R.string.send_btn), new PinTypeDialogClickListener(this), Integer.valueOf(R.string.cancel), null);

          break;
        default:
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }
}
