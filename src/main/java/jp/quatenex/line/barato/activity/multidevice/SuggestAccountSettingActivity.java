/*
 * Shows an optional or enforced screen for registering an email and password, and submits it
 * through EmailRegistrationManager after local checks. onCreate wires the three
 * RegistrationTextView inputs to one checker and chooses the enforced or optional layout. The
 * submit button stays disabled until onStateChanged finds all three inputs valid. onResume fills
 * the email once from a stored setting. submit validates the email, then the passwords, and
 * reports problems through managed dialogs whose numeric ids onCreateDialog turns into messages. A
 * static list of creation timestamps lets other code ask whether any instance is still alive.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.RegistrationButtonBinder;
import jp.quatenex.line.barato.customview.RequiredInputChecker;
import jp.quatenex.line.barato.customview.RegistrationTextView;
import jp.quatenex.line.barato.customview.VisibilityListener;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;
import unnamed.EmailRegistrationManager;
import unnamed.SettingDao;
import unnamed.SoftKeyboardDetector;
import unnamed.StringUtils;

public class SuggestAccountSettingActivity extends BaseActivity implements View.OnClickListener,
        VisibilityListener {
    
    /**
     * Holds one creation timestamp per live instance, added in onCreate and removed in onDestroy.
     * It is a synchronized list so that concurrent adds and removes do not corrupt it.
     */
    private static final List<Long> activeInstances = Collections.synchronizedList(new ArrayList<Long>());
    
    private long createdAt;
    /**
     * True from onCreate until the first onResume, so prefillEmail runs once per creation instead
     * of on every resume.
     */
    private boolean pendingPrefill;
    /**
     * Set by prefillEmail; a RESULT_OK for request code 1 queues the background task only while
     * this is true.
     */
    private boolean prefilled;
    private SoftKeyboardDetector windowHelper;
    private ProgressDialog progressDialog;
    
    /**
     * Read by submit, prefillEmail and dialog 616, each of which checks for null before use except
     * submit's email and password reads.
     */
    EditText emailEditText;
    EditText passwordEditText;
    EditText passwordConfirmEditText;
    
    RegistrationTextView emailField;
    RegistrationTextView passwordField;
    RegistrationTextView passwordConfirmField;
    
    Button registerLaterButton;
    Button submitButton;
    
    /**
     * Only captured in optional mode; it stays null when the enforced layout is used.
     */
    View optionalView;
    
    /**
     * Read from the intent; it decides the button text, whether the later button is shown and
     * which description layout is inflated.
     */
    boolean enforced;
    
    private final Pattern emailPattern = Pattern
            .compile("^([a-zA-Z0-9!#$%&'*+-/=?^_`{|}~])+([a-zA-Z0-9\\.!#$%&'*+-/=?^_`{|}~])*@([a-zA-Z0-9_-])+([a-zA-Z0-9\\._-])+$");
    private final Pattern passwordPattern = Pattern
            .compile("([a-zA-Z0-9'/~`!@#$%^&*()_\\-+={}\\[\\]|;:\"<>,.?\\\\])*");
    
    final SuggestAccountSettingCallback toolbarHelper = new SuggestAccountSettingCallback(this);
    
    /**
     * Reports whether any instance created by onCreate has not yet reached onDestroy.
     */
    public static final boolean hasActiveInstances() {
        return !SuggestAccountSettingActivity.activeInstances.isEmpty();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Two instances created in the same millisecond add the same value twice. remove takes out
        // one occurrence each time, so the list still empties once both are destroyed.
        createdAt = System.currentTimeMillis();
        SuggestAccountSettingActivity.activeInstances.add(createdAt);
        
        setContentView(R.layout.suggest_account_setting);
        
        Intent intent = getIntent();
        enforced = intent.getBooleanExtra("SuggestAccountSettingActivity.enforced", false);
        ActionBarHelper.setup(this, -1, true, null);
        
        RequiredInputChecker inputController = new RequiredInputChecker();
        
        emailField = (RegistrationTextView) findViewById(R.id.suggest_account_setting_email);
        emailField.setInputChecker(inputController);
        emailField.setOnInflateListener(new EmailInflateCallback(this));
        
        passwordField = (RegistrationTextView) findViewById(R.id.suggest_account_setting_password);
        passwordField.setInputChecker(inputController);
        passwordField.setOnInflateListener(new PasswordInflateCallback(this));
        
        passwordConfirmField = (RegistrationTextView) findViewById(R.id.suggest_account_setting_password_confirm);
        passwordConfirmField.setInputChecker(inputController);
        passwordConfirmField.setOnInflateListener(new ConfirmPasswordInflateCallback(this));
        
        ViewStub viewStub = (ViewStub) findViewById(R.id.suggest_account_setting_stub);
        submitButton = (Button) findViewById(R.id.suggest_account_setting_submit);
        submitButton.setOnClickListener(this);
        // Starts disabled; onStateChanged enables it once all three inputs report valid input.
        submitButton.setEnabled(false);
        
        registerLaterButton = (Button) findViewById(R.id.suggest_account_setting_later);
        registerLaterButton.setOnClickListener(this);
        
        RegistrationButtonBinder.bind(submitButton, emailField, passwordField, passwordConfirmField);
        
        // view layout
        if (enforced) {
            // Enforced mode drops the later button and uses the description layout without
            // buttons. Otherwise the stub's default layout is inflated and its optional view is
            // kept in optionalView.
            submitButton.setText(R.string.suggest_registerForGroup);
            registerLaterButton.setVisibility(View.GONE);
            viewStub.setLayoutResource(R.layout.suggest_account_setting_description_no_buttons);
            viewStub.inflate();
        } else {
            View v = viewStub.inflate();
            optionalView = v.findViewById(R.id.suggest_account_setting_optional);
        }
        
        // Deferred to onResume so the prefill happens once the inflated input views are in place.
        pendingPrefill = true;
        prefilled = false;
        
        // The keyboard detector is disposed and cleared in onDestroy.
        windowHelper = new SoftKeyboardDetector(this, getWindow());
        windowHelper.setStateListener(new KeyboardCallback(this));
    }
    
    @Override
    protected void onDestroy() {
        // Long.valueOf makes the call resolve to remove(Object), deleting the matching timestamp
        // rather than treating the value as an index.
        SuggestAccountSettingActivity.activeInstances.remove(Long.valueOf(createdAt));
        if (windowHelper != null) {
            windowHelper.dispose();
            windowHelper = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Result code 2 is ignored and keeps this screen open. Other codes are copied to the
            // caller, and the task is queued only for success after a prefill.
            if (resultCode != 2) {
                setResult(resultCode);
                finish();
                
                if ((resultCode == Activity.RESULT_OK) && prefilled) {
                    ThreadPoolManager
                            .getSingleExecutor(ExecutorType.BASEACTIVITY)
                            .execute(new SuggestTaskParams((byte) 0));
                }
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("registration_emailsetting");
        
        // Cleared right after the first call, so later resumes leave the email field alone.
        if (pendingPrefill) {
            prefillEmail();
            pendingPrefill = false;
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.suggest_account_setting_submit: {
                submit(false);
                break;
            }
            case R.id.suggest_account_setting_later: {
                // Logs the later choice and returns RESULT_CANCELED to the caller.
                AnalyticsTracker.getInstance().sendEvent(TrackingEvent.REGISTRATION_EMAIL_REGISTERLATER, (String) null);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            }
        }
    }
    
    final void submit(boolean finalSubmit) {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // The confirm text becomes null if its EditText was not set, and validatePassword then
        // receives null.
        String passwordConfirm = (passwordConfirmEditText != null) ? passwordConfirmEditText.getText().toString() : null;
        
        boolean ok = false;
        // Empty and malformed emails share dialog 601. The passwords are only checked once the
        // email passes.
        if (StringUtils.isEmpty(email) || !emailPattern.matcher(email).matches()) {
            showDialog(601);
            
        } else {
            ok = true;
        }
        
        if (!ok) {
            return;
        }
        
        // Each password is validated on its own, showing dialog 608 or 609, and then they are
        // compared, showing 614. For example, 'abcdef' against 'abcdeg' reaches the last branch.
        if (!validatePassword(password)) {
            ok = false;
            
        } else if (!validatePassword(passwordConfirm)) {
            ok = false;
            
        } else if (!password.equals(passwordConfirm)) {
            ok = false;
            showDialog(614);
        }
        
        if (!ok) {
            return;
        }
        
        dismissProgressDialog();
        // Failures while building or showing the progress dialog are ignored, so the request is
        // still sent.
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(ApplicationHolder.getApplication().getString(
                    R.string.helpandf_loginIdConfirmSubmitProgress));
            progressDialog.show();
            
        } catch (Exception e) {
            // ignore not critical
        }
        
        // finalSubmit is passed through unchanged, and SubmitResultCallback also receives the
        // submitted email.
        EmailRegistrationManager.getInstance().requestEmailConfirm(
                email, password, finalSubmit, new SubmitResultCallback(this, email));
    }
    
    /**
     * Lengths 6 through 20 pass. A bad length and a disallowed character both show dialog 609.
     */
    private boolean validatePassword(String password) {
        if (StringUtils.isEmpty(password)) {
            showDialog(608);
            return false;
        }
        
        int pwLength = password.length();
        if (pwLength < 6
                || pwLength > 20) {
            showDialog(609);
            return false;
        }
        
        if (!passwordPattern.matcher(password).matches()) {
            showDialog(609);
            return false;
        }
        
        return true;
    }
    
    final void dismissProgressDialog() {
        if (progressDialog != null) {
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
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        
        // Ids map to message dialogs. 606 and 607 share one string, 609 fills the format with the
        // limits 6 and 20, and any unlisted id falls back to the base implementation.
        switch (id) {
            case 601:
                dialog = buildMessageDialog(R.string.error_change_email_format);
                break;
            case 603:
                dialog = buildMessageDialog(R.string.helpandf_error_loginId_used);
                break;
            case 604:
                dialog = buildMessageDialog(R.string.error_email_suggest_confirm_retry);
                break;
            case 605:
                dialog = buildMessageDialog(R.string.helpandf_error_loginIdConfirmSubmit);
                break;
            case 606:
                dialog = buildMessageDialog(R.string.helpandf_error_loginIdSubmit);
                break;
            case 607:
                dialog = buildMessageDialog(R.string.helpandf_error_loginIdSubmit);
                break;
            case 608:
                dialog = buildMessageDialog(R.string.error_confirm_password_empty);
                break;
            case 609: {
                String message = getString(R.string.error_change_password_format,
                        6,
                        20);
                dialog = buildMessageDialog(message);
                break;
            }
            case 614:
                dialog = buildMessageDialog(R.string.error_confirm_password);
                break;
            case 615:
                dialog = buildMessageDialog(R.string.setting_login_cannot_change_login_id);
                break;
            case 616: {
                // Dialog 616 asks to confirm the typed address. The send button uses
                // DialogButtonCallback and the cancel button gets a null listener.
                String email = (emailEditText != null) ? emailEditText.getText().toString() : "";
                String message = getString(R.string.error_email_suggest_confirm, email);
                dialog = DialogUtil.createAndShowDialog(this, null, message, Integer.valueOf(R.string.dlg_verification_send),
                        new DialogButtonCallback(this), Integer.valueOf(R.string.cancel), null, false);
                break;
            }
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
    
    private Dialog buildMessageDialog(int resId) {
        return buildMessageDialog(getString(resId));
    }
    
    /**
     * Every plain message dialog uses a single OK button with no listener.
     */
    private Dialog buildMessageDialog(String message) {
        return DialogUtil.createAndShowDialog(this, null, message, Integer.valueOf(R.string.ok), null, null, null, false);
    }
    
    final void prefillEmail() {
        String emailId = SettingDao.getInstance().getSetting(
                PreferenceKey.ACCOUNT_MIGRATION_RELEASED_NAVERID_BACKUP);
        // Only a visible, empty email field is filled, so typed text is left alone. The hint view
        // is shown only if the layout contains it.
        if (StringUtils.isNotEmpty(emailId)) {
            if ((emailEditText != null) && (emailEditText.getVisibility() == View.VISIBLE)
                    && TextUtils.isEmpty(emailEditText.getText())) {
                
                View parent = findViewById(R.id.suggest_account_setting_prefill_hint);
                if (parent != null) {
                    parent.setVisibility(View.VISIBLE);
                }
                // Appends a fixed mail-domain suffix to the stored value and moves the cursor to
                // the end.
                emailEditText.setText(new StringBuilder(emailId).append("@naver.com"));
                emailEditText.setSelection(emailEditText.getText().length());
                
                prefilled = true;
            }
        }
    }
    
    @Override
    public final void onStateChanged(boolean changed) {
        // The argument is ignored. The button state is recomputed from the three inputs on every
        // call, and any null input keeps the button disabled.
        if (submitButton != null) {
            if ((emailField != null) && emailField.isInputValid()
                    && (passwordField != null) && passwordField.isInputValid()
                    && (passwordConfirmField != null) && passwordConfirmField.isInputValid()) {
                submitButton.setEnabled(true);
                
            } else {
                submitButton.setEnabled(false);
            }
        }
    }
    
    /**
     * Always sets enforced to true; an intent without this extra gets the optional layout with the
     * later button.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SuggestAccountSettingActivity.class);
        intent.putExtra("SuggestAccountSettingActivity.enforced", true);
        return intent;
    }
}
