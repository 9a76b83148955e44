/*
 * Collects an email address and a password typed twice, checks them locally, and sends them to the
 * server for either an account change or a password change. onCreate reads the mode from the
 * intent and a redirect identifier from IdentityHelper. From those it picks the header title, the
 * disclaimer stub and which inputs the submit button is bound to. The three EditText fields are
 * not assigned in this class, so registerAccount and sendConfirmation must only run once they are
 * set. Both submit paths share one password validation chain and the single dialog and
 * progressDialog fields, which each new dialog replaces and onDestroy closes.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RegistrationButtonBinder;
import jp.quatenex.line.barato.customview.RequiredInputChecker;
import jp.quatenex.line.barato.customview.RegistrationTextView;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.EmailRegistrationManager;
import unnamed.IdentityProvider;
import unnamed.RegistrationRequest;
import unnamed.RegistrationTask;
import unnamed.SettingDao;
import unnamed.StringUtils;

public class RegisterEmailAccountActivity extends BaseActivity {
    
    /**
     * Decoded in onCreate from the intent's ordinal. CHANGE_PASSWORD narrows the form to the two
     * password inputs; every other value uses the full account form.
     */
    RegisterMode mode;
    /**
     * True when IdentityHelper returns a non-empty identifier for IdentityProvider.LINE. It
     * switches the title and disclaimer, and it stops prefillEmail from filling anything.
     */
    boolean hasRedirect = false;
    /**
     * Set only by prefillEmail and reset at the end of onCreate. A RESULT_OK for request code 1
     * queues the background task only while this is true.
     */
    boolean prefilled;
    
    /**
     * Read by registerAccount and prefillEmail; sendConfirmation reads only the two password
     * fields.
     */
    EditText emailField;
    EditText passwordField;
    EditText passwordConfirmField;
    
    private ProgressDialog progressDialog;
    Dialog dialog;
    
    /**
     * Shared by the submit button; it receives this activity so it can call back into the submit
     * methods.
     */
    private final View.OnClickListener clickListener = new RegisterEmailSubmitClickListener(this);
    
    /**
     * Requires one or more local-part characters, then '@', then at least two domain characters.
     * For example 'a@bc' matches, but 'a@b' fails because the domain needs a character from each
     * of its two groups.
     */
    private final Pattern emailPattern = Pattern
            .compile("^([a-zA-Z0-9!#$%&'*+-/=?^_`{|}~])+([a-zA-Z0-9\\.!#$%&'*+-/=?^_`{|}~])*@([a-zA-Z0-9_-])+([a-zA-Z0-9\\._-])+$");
    /**
     * Limits passwords to ASCII letters, digits and the listed symbols. The trailing star also
     * accepts an empty string, so the emptiness and length rules live in validatePassword.
     */
    private final Pattern passwordPattern = Pattern
            .compile("([a-zA-Z0-9'/~`!@#$%^&*()_\\-+={}\\[\\]|;:\"<>,.?\\\\])*");
    
    /**
     * Handed to RegistrationTask in sendConfirmation to receive the outcome of the password-only
     * request.
     */
    final RegisterEmailAccountCallback callback = new RegisterEmailAccountCallback(this);
    
    /**
     * Fills the empty email field with the backed-up NAVER ID when changing the account.
     */
    static void prefillEmail(RegisterEmailAccountActivity activity) {
        // Only the account-change form without a redirect is prefilled. The field must exist and
        // still be empty, so text the user already typed is left untouched.
        if (activity.mode == RegisterMode.CHANGE_ACCOUNT && !activity.hasRedirect) {
            String naverId = SettingDao.getInstance().getSetting(
                    PreferenceKey.ACCOUNT_MIGRATION_RELEASED_NAVERID_BACKUP);
            if (StringUtils.isNotEmpty(naverId) && activity.emailField != null
                    && TextUtils.isEmpty(activity.emailField.getText())) {
                ((ViewStub) activity.findViewById(2131625680)).inflate();
                // The stored value gets a fixed mail-domain suffix appended, and the cursor is
                // moved to the end so typing continues after it.
                activity.emailField.setText(new StringBuilder(naverId).append("@naver.com"));
                activity.emailField.setSelection(activity.emailField.getText().length());
                // Marks the address as prefilled, which later decides whether onActivityResult
                // queues the background task.
                activity.prefilled = true;
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.register_email_account);
        
        Intent i = getIntent();
        // A missing extra reads as -1, and values()[-1] throws, so an absent or out-of-range
        // ordinal falls back to CHANGE_ACCOUNT.
        int modeValue = i.getIntExtra("RegisterAccountActivity.mode", -1);
        try {
            mode = RegisterMode.values()[modeValue];
        } catch (ArrayIndexOutOfBoundsException e) {
            mode = RegisterMode.CHANGE_ACCOUNT;
        }
        
        // Only consulted for the account form, where it inflates the app-to-app disclaimer when
        // there is no redirect.
        boolean app2app = i.getBooleanExtra("RegisterAccountActivity.app2app", false);
        
        String redirect = null;
        // The redirect identifier is looked up only when IdentityHelper resolves
        // IdentityProvider.LINE to itself. Otherwise redirect stays null and hasRedirect is false.
        if (IdentityHelper.resolveProvider(IdentityProvider.LINE) == IdentityProvider.LINE) {
            redirect = IdentityHelper.resolveIdentifier((String) null);
        }
        hasRedirect = StringUtils.isNotEmpty(redirect);
        
        Header header = (Header) findViewById(R.id.register_eamil_header);
        RequiredInputChecker inputChecker = new RequiredInputChecker();
        
        // Each input layout gets its own inflate listener, but all three share one
        // RequiredInputChecker instance.
        RegistrationTextView emailTextView = (RegistrationTextView) findViewById(R.id.register_email_input_layout);
        emailTextView.setOnInflateListener(new RegisterEmailInputListener(this));
        emailTextView.setInputChecker(inputChecker);
        
        RegistrationTextView passwordTextView = (RegistrationTextView) findViewById(R.id.register_password_input_layout);
        passwordTextView.setOnInflateListener(new RegisterPasswordInputListener(this));
        passwordTextView.setInputChecker(inputChecker);
        
        RegistrationTextView passwordConfirmTextView = (RegistrationTextView) findViewById(R.id.register_password_confirm_input_layout);
        passwordConfirmTextView.setOnInflateListener(new RegisterPasswordConfirmListener(this));
        passwordConfirmTextView.setInputChecker(inputChecker);
        
        Button submitButton = (Button) findViewById(R.id.register_submit_button);
        submitButton.setOnClickListener(clickListener);
        
        // Password mode hides the disclaimer and binds the submit button to the two password
        // inputs only, since no email is entered there. Every other mode binds all three inputs.
        switch (mode) {
            case CHANGE_PASSWORD: {
                // hide disclaimer text
                findViewById(R.id.register_disclaimer).setVisibility(View.GONE);
                header.setTitle(getString(R.string.activity_changePassword_title));
                RegistrationButtonBinder.bind(submitButton, passwordTextView, passwordConfirmTextView);
                break;
            }
            
            default: {
                ViewStub topViewStub = (ViewStub) findViewById(R.id.register_top_view_stud);
                // Without a redirect, the top stub is inflated only for app-to-app flows. With a
                // redirect it always shows the redirect disclaimer, whose text is the resolved
                // identifier.
                if (!hasRedirect) {
                    header.setTitle(getString(R.string.activity_changeAccount_title));
                    if (app2app) {
                        topViewStub.setLayoutResource(R.layout.register_email_disclaimer_for_app2app);
                        topViewStub.inflate();
                    }
                    
                } else {
                    header.setTitle(getString(R.string.activity_registerForChat_title));
                    topViewStub.setLayoutResource(R.layout.register_email_disclaimer_for_redirect);
                    View v = topViewStub.inflate();
                    TextView t = (TextView) v.findViewById(R.id.register_chat_account_disclaimer);
                    t.setText(redirect);
                }
                RegistrationButtonBinder.bind(submitButton, emailTextView, passwordTextView, passwordConfirmTextView);
                break;
            }
        }
        
        // Any prefill has to happen after onCreate to count, because this clears the flag once
        // setup is done.
        prefilled = false;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing both dialogs here keeps either from outliving the activity's window.
        dismissDialog();
        dismissProgressDialog();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                // For request 1, result code 2 is ignored and this screen stays open. Any other
                // code is copied to the caller and the activity finishes.
                if (resultCode != 2) {
                    setResult(resultCode);
                    finish();
                    
                    // The task is queued after finish() on the executor returned for BASEACTIVITY.
                    // It is queued only for a successful result and only when the email had been
                    // prefilled.
                    if (resultCode == Activity.RESULT_OK && prefilled) {
                        ThreadPoolManager.getSingleExecutor(ExecutorType.BASEACTIVITY)
                                .execute(new SuggestTaskParams((byte) 0));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
    
    final void dismissDialog() {
        if (dialog != null) {
            // dismiss can throw IllegalArgumentException once the dialog's window is detached. The
            // exception is swallowed and the finally block still clears the field, so a second
            // call does nothing.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // ignore this exception
                
            } finally {
                dialog = null;
            }
        }
    }
    
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            // Follows the same pattern as dismissDialog, applied to the progress dialog.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // ignore this exception
                
            } finally {
                progressDialog = null;
            }
        }
    }
    
    final void sendConfirmation() {
        // This is the password-only path. The email input is not read; the request carries
        // IdentityHelper's resolved identifier plus the new password.
        final String password = passwordField.getText().toString();
        final String passwordConfirm = passwordConfirmField.getText().toString();
        
        if (!validatePasswords(password, passwordConfirm)) {
            return;
        }
        
        RegistrationRequest request = new RegistrationRequest(
                IdentityProvider.LINE,
                IdentityHelper.resolveIdentifier((String) null),
                password);
        // Any earlier progress dialog is dismissed first so only one is tracked. The new one is
        // handed to RegistrationTask rather than shown here.
        dismissProgressDialog();
        
        progressDialog = new ProgressDialog(this);
        new RegistrationTask(progressDialog, callback).execute(request);
    }
    
    /**
     * Checks the input data, then submits it to the server.
     */
    final void registerAccount(boolean finalSubmit) {
        // The email is checked before the passwords, so at most one error dialog appears per
        // attempt. For example, an empty email shows error_confirm_email and the passwords are
        // never examined.
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String passwordConfirm = passwordConfirmField.getText().toString();
        
        boolean ok = true;
        // Dismissed before validation so that a failed check never leaves an earlier progress
        // dialog on screen.
        dismissProgressDialog();
        
        if (StringUtils.isEmpty(email)) {
            showErrorDialog(R.string.error_confirm_email);
            ok = false;
            
        } else if (!emailPattern.matcher(email).matches()) {
            showErrorDialog(R.string.error_change_email_format);
            ok = false;
        }
        
        if (!ok) {
            return;
        }
        
        if (!validatePasswords(password, passwordConfirm)) {
            return;
        }
        
        // Not cancelable, so it stays up until dismissProgressDialog or onDestroy closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(ApplicationHolder.getApplication().getString(
                R.string.helpandf_loginIdConfirmSubmitProgress));
        progressDialog.show();
        
        // finalSubmit is passed through unchanged, and the email is also captured in
        // RegisterResultCallback for use with the result.
        EmailRegistrationManager.getInstance().requestEmailConfirm(
                email, password, finalSubmit, new RegisterResultCallback(this, email));
    }
    
    /**
     * Checks each value on its own, then checks that they are equal. The first failing step shows
     * its dialog and returns false. For 'abcdef' and 'abcdeg', both pass alone and the equality
     * step shows error_confirm_password.
     */
    private boolean validatePasswords(String password, String passwordConfirm) {
        if (!validatePassword(password)) {
            return false;
        }
        
        if (!validatePassword(passwordConfirm)) {
            return false;
        }
        
        if (!password.equals(passwordConfirm)) {
            showErrorDialog(R.string.error_confirm_password);
            return false;
        }
        
        return true;
    }
    
    private boolean validatePassword(String password) {
        if (StringUtils.isEmpty(password)) {
            showErrorDialog(R.string.error_confirm_password_empty);
            return false;
        }
        
        // Length must be 6 to 20 inclusive: 5 or 21 characters fail, while 6 and 20 pass. A bad
        // length and a disallowed character show the same format message, filled with 6 and 20.
        int pwLength = password.length();
        if (pwLength < 6
                || pwLength > 20) {
            showFormatErrorDialog(6, 20);
            return false;
        }
        
        if (!passwordPattern.matcher(password).matches()) {
            showFormatErrorDialog(6, 20);
            return false;
        }
        
        return true;
    }
    
    /**
     * A still-open previous dialog is closed before the field is overwritten, so dismissDialog
     * only ever tracks the newest one.
     */
    final void showErrorDialog(int messageResId) {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // ignore this exception
            }
        }
        dialog = DialogUtil.createMessageDialog(this, getString(messageResId), null);
    }
    
    private void showFormatErrorDialog(Object... messageArgs) {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // ignore this exception
            }
        }
        // The varargs become the format arguments of error_change_password_format.
        dialog = DialogUtil.createMessageDialog(this, getString(R.string.error_change_password_format, messageArgs), null);
    }
    
    /**
     * Builds the account-mode intent. The mode travels as an enum ordinal, which onCreate decodes
     * back with values().
     */
    public static Intent createAccountIntent(Context context, boolean app2app) {
        Intent i = new Intent(context, RegisterEmailAccountActivity.class);
        i.putExtra("RegisterAccountActivity.mode", RegisterMode.CHANGE_ACCOUNT.ordinal());
        i.putExtra("RegisterAccountActivity.app2app", app2app);
        return i;
    }
    
    /**
     * No app2app extra is set, so onCreate reads false for it.
     */
    public static Intent createPasswordIntent(Context context) {
        Intent i = new Intent(context, RegisterEmailAccountActivity.class);
        i.putExtra("RegisterAccountActivity.mode", RegisterMode.CHANGE_PASSWORD.ordinal());
        return i;
    }
}
