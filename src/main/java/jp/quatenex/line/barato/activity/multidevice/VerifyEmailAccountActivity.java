/*
 * Screen for entering an email address to verify or change the account's identity, in one of three
 * modes taken from the launching intent. onCreate wires the submit button, the identifier and
 * email views and the help link to listener classes. sendEmailVerification and requestEmailChange
 * each run a MultiDeviceTask with a new progress dialog and report to the shared
 * VerifyEmailAccountCallback. One alert dialog and one progress dialog are tracked in fields and
 * cleared in onDestroy. Any result from a child screen finishes this screen, and RESULT_OK is
 * passed on only when the child returned it.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.RegistrationTextView;

import unnamed.IdentityProvider;
import unnamed.MultiDeviceTask;
import unnamed.RegistrationParams;
import unnamed.StringUtils;

public class VerifyEmailAccountActivity extends BaseActivity {
    /**
     * Set in onCreate from the intent's mode ordinal, and never left null by that method.
     */
    VerifyMode mode;
    /**
     * Not assigned by this class's own methods. requestEmailChange reads it, so it must be set
     * before that call.
     */
    EditText emailInput;
    private ProgressDialog progressDialog;
    Dialog alertDialog;
    /**
     * Read at the end of onCreate. Only createChangeAccountIntent puts this extra, so the other
     * modes get false.
     */
    boolean isApp2App;
    
    private final View.OnClickListener clickListener = new VerifyEmailClickListener(this);
    /**
     * Used with matches(), so the whole string must fit: an allowed first character, any further
     * local characters, an @, then a domain of at least two characters from letters, digits, dot,
     * underscore and hyphen. Example: a@bc passes, and a@b fails because its domain has one
     * character.
     */
    private final Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9!#$%&'*+-/=?^_`{|}~][a-zA-Z0-9\\.!#$%&'*+-/=?^_`{|}~]*@[a-zA-Z0-9_-][a-zA-Z0-9\\._-]+$");
    private final VerifyEmailAccountCallback taskCallback = new VerifyEmailAccountCallback(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_register_signin);
        
        Intent intent = getIntent();
        // The default of -1 covers a missing extra; values()[-1] then throws and the catch below
        // picks CHANGE_ACCOUNT.
        int m = intent.getIntExtra("VerifyAccountActivity.mode", -1);
        try {
            // The extra holds an ordinal, so it depends on the enum's declaration order. Example:
            // createConfirmIntent stores CONFIRM.ordinal(), and this line turns it back into
            // CONFIRM.
            mode = VerifyMode.values()[m];
        } catch (ArrayIndexOutOfBoundsException e) {
            // a missing or unknown mode falls back to changing the account
            mode = VerifyMode.CHANGE_ACCOUNT;
        }
        // Resolved once and shared by the identifier view's inflate listener and the help link
        // listener.
        String identifier = IdentityHelper.resolveIdentifier((String) null);
        
        TextView submitButton = (TextView) findViewById(R.id.submit_btn_text);
        submitButton.setOnClickListener(clickListener);
        RegistrationTextView registrationTextViewIdentifier = (RegistrationTextView) findViewById(R.id.signin_identifier_view);
        registrationTextViewIdentifier.setOnInflateListener(new IdentifierInflateListener(this, identifier));
        
        RegistrationTextView registrationTextViewEmail = (RegistrationTextView) findViewById(R.id.signin_email_view);
        registrationTextViewEmail.setOnInflateListener(new EmailInflateListener(this));
        registrationTextViewEmail.setInputChecker(new EmailInputChecker(this));
        // The submit button is handed to the email view's acceptable listener along with the
        // activity.
        registrationTextViewEmail.setOnAcceptableListener(new EmailAcceptableListener(this, submitButton));
        
        View needHelpView = findViewById(R.id.signin_help_text);
        needHelpView.setOnClickListener(new VerifyButtonClickListener(this, identifier));
        
        isApp2App = intent.getBooleanExtra("VerifyAccountActivity.app2app", false);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        dismissAlertDialog();
        
        // dismiss can throw IllegalArgumentException once the window is gone. The exception is
        // swallowed and the field is cleared either way.
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            } finally {
                progressDialog = null;
            }
        }
    }
    
    /**
     * Tolerates a null dialog. Afterwards alertDialog is null, even when dismiss threw.
     */
    final void dismissAlertDialog() {
        if (alertDialog != null) {
            try {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            } finally {
                alertDialog = null;
            }
        }
    }
    
    final void requestEmailChange() {
        String email = emailInput.getText().toString();
        
        // The new address is registered as the account's identity in place of the current one.
        RegistrationParams params = new RegistrationParams(IdentityProvider.LINE, email);
        // Unlike sendEmailVerification, this path does not check the address and puts no message
        // on the progress dialog.
        progressDialog = new ProgressDialog(this);
        MultiDeviceTask emailChangeTask = new MultiDeviceTask(progressDialog, taskCallback);
        emailChangeTask.execute(params);
    }
    
    final void sendEmailVerification(String email) {
        // Blank input or input that does not match shows the e010 message dialog and starts no
        // task. Example: "user@example" matches, while "user" has no @ and is rejected.
        if (StringUtils.isNotBlank(email) == false || emailPattern.matcher(email).matches() == false) {
            showMessageDialog(R.string.e010);
            return;
        }
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.authentication_sending));
        // Both task paths send a LINE-provider RegistrationParams with the email to the same
        // callback.
        MultiDeviceTask task = new MultiDeviceTask(progressDialog, taskCallback);
        task.execute(new RegistrationParams(IdentityProvider.LINE, email));
    }
    
    /**
     * Closes any dialog still showing before the field is overwritten with the new one.
     */
    final void showMessageDialog(int resId) {
        if (alertDialog != null) {
            try {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            }
        }
        // Confirm dialog built with a null title and a null listener, showing the text for resId.
        alertDialog = DialogUtil.createConfirmDialog(this, null, getString(resId), null);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handled the same way. Any other result code finishes the screen
        // without setting a result.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        finish();
    }
    
    /**
     * The only factory that sets the app2app extra. The mode travels as an ordinal and is decoded
     * in onCreate.
     */
    public static Intent createChangeAccountIntent(Context context, boolean app2app) {
        Intent intent = new Intent(context, VerifyEmailAccountActivity.class);
        intent.putExtra("VerifyAccountActivity.mode", VerifyMode.CHANGE_ACCOUNT.ordinal());
        intent.putExtra("VerifyAccountActivity.app2app", app2app);
        return intent;
    }
    
    public static Intent createChangePasswordIntent(Context context) {
        Intent intent = new Intent(context, VerifyEmailAccountActivity.class);
        intent.putExtra("VerifyAccountActivity.mode", VerifyMode.CHANGE_PASSWORD.ordinal());
        return intent;
    }
    
    /**
     * IdentityCredentialSettingClickListener opens this with request code 4 when the email
     * identity is already confirmed.
     */
    public static Intent createConfirmIntent(Context context) {
        Intent intent = new Intent(context, VerifyEmailAccountActivity.class);
        intent.putExtra("VerifyAccountActivity.mode", VerifyMode.CONFIRM.ordinal());
        return intent;
    }
    
}
