package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.customview.RegistrationTextView;
import jp.quatenex.line.barato.customview.RequiredInputChecker;

import unnamed.AlertDialogBuilder;
import unnamed.EmailRegistrationManager;

/**
 * Confirms the account's email address with the PIN code that the server mailed to it. The mail
 * can be sent again; leaving asks first, and can drop the request to use another address.
 */
public class InputConfirmPinActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_EMAIL = "InputConfirmPinActivity.email";
    private static final String EXTRA_VERIFIER = "InputConfirmPinActivity.verifier";
    private static final String EXTRA_TARGET = "InputConfirmPinActivity.target";
    private static final String EXTRA_PIN = "InputConfirmPinActivity.pin";
    private static final String EXTRA_FROM_SETTING = "InputConfirmPinActivity.fromSetting";

    String identifier;
    boolean fromSetting;
    EditText pinField;
    Button confirmButton;
    private RegistrationTextView pinInput;
    private ProgressDialog progressDialog;

    /** For the mail that the server sent after verifier: the address it went to is the target. */
    public static Intent createIntent(Context context, String email, String verifier, String target) {
        return new Intent(context, InputConfirmPinActivity.class).putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_VERIFIER, verifier).putExtra(EXTRA_TARGET, target);
    }

    /** From the link in the mail, with its PIN code filled in. */
    public static Intent createIntent(Context context, String email, String pinCode) {
        return new Intent(context, InputConfirmPinActivity.class).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PIN, pinCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_confirm_pin);
        Intent intent = getIntent();
        identifier = intent.getStringExtra(EXTRA_EMAIL);
        fromSetting = intent.getBooleanExtra(EXTRA_FROM_SETTING, false);
        String target = intent.getStringExtra(EXTRA_TARGET);
        ((TextView) findViewById(R.id.input_confirm_pin_message)).setText(getString(R.string.input_confirm_pin_message,
                target != null ? target : identifier));
        confirmButton = (Button) findViewById(R.id.input_confirm_pin_confirm);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.input_confirm_pin_resend).setOnClickListener(this);
        pinInput = (RegistrationTextView) findViewById(R.id.input_confirm_pin_input);
        pinInput.setInputChecker(new RequiredInputChecker());
        pinInput.setOnInflateListener(new PinInputAcceptableListener(this));
        pinInput.setOnAcceptableListener(new PinInputEnabledListener(this));
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER);
        String pin = intent.getStringExtra(EXTRA_PIN);
        if (pin != null)
            pinField.setText(pin);
        // The confirmation runs here, so the background expiry check waits.
        EmailRegistrationManager.getInstance().setActive(false);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialogBuilder(this).setMessage(R.string.input_confirm_pin_cancel_message)
                    .setPositiveButton(R.string.ok, new PinCancelClickListener(this))
                    .setNegativeButton(R.string.input_confirm_pin_reset, new PinResetClickListener(this))
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The confirm button works once a code is entered. */
    final void updateConfirmButton() {
        confirmButton.setEnabled(pinInput != null && pinInput.isInputValid());
    }

    @Override
    public void onClick(View view) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (view.getId() == R.id.input_confirm_pin_resend)
            EmailRegistrationManager.getInstance().fetchEmailStatus(identifier, new PinSentCallback(this));
        else
            // the server names the request by the verifier of the mail that it sent (kept with the last request)
            EmailRegistrationManager.getInstance().confirmEmail(EmailRegistrationManager.getLastRequestVerifier(),
                    pinField.getText().toString(), new PinConfirmCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The email confirmation screen decides the result of this one.
        setResult(resultCode);
        EmailRegistrationManager.getInstance().setActive(true);
        finish();
    }

    final void showError(Throwable e) {
        if (!isFinishing())
            MultideviceDialogs.createErrorDialog(this, e, null);
    }

    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }
}
