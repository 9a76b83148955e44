/*
 * Collects text typed by the user and sends it, together with a verifier string, through
 * DesktopLoginTask. launch and createIntent start a MultiDeviceHelper session for the verifier
 * before building the intent. onResume refreshes that session and closes the screen when it is no
 * longer active. VerifierTextWatcher keeps the submit button in step with the input through
 * updateSubmitButton, and verifyAndLogin runs the task behind a fresh progress dialog.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.StringUtils;

public class DesktopLoginActivity extends CommonBaseActivity
{

    /**
     * Set on back key down and checked on key up, so only a full press and release of back handled
     * here resets the session.
     */
    private boolean backPressed;
    View inputContainer;
    EditText verifierInput;
    Button submitButton;
    private ProgressDialog progressDialog;
    /**
     * Taken from the launching intent and replaced by onNewIntent; it is always the first argument
     * passed to DesktopLoginTask.
     */
    private String verifier = null;
    private final TextWatcher textWatcher = new VerifierTextWatcher(this);

    public DesktopLoginActivity()
    {
    }

    // Enables the submit button and switches the input background depending on whether a verifier was entered.
    static void updateSubmitButton(DesktopLoginActivity activity)
    {
        // Reads the current text on each call, so the state follows every edit. It needs all three
        // views to be present, whereas onCreate null-checks only the input and the button.
        boolean hasText = StringUtils.isNotBlank(activity.verifierInput.getText().toString());
        activity.submitButton.setEnabled(hasText);
        activity.inputContainer.setBackgroundResource(hasText ? 0x7f0d00e2 : 0x7f0d00e1);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f03019a);
        Intent intent = getIntent();
        verifier = intent.getStringExtra("verifier");
        verifierInput = (EditText)findViewById(0x7f0e06b7);
        if (verifierInput != null)
            verifierInput.addTextChangedListener(textWatcher);
        inputContainer = findViewById(0x7f0e06b8);
        submitButton = (Button)findViewById(0x7f0e06b9);
        if (submitButton != null)
        {
            // The button starts disabled until the watcher sees non-blank text.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new CameraMissingListener(this));
        }
        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    public static final void launch(Context context, String verifier)
    {
        // The session is started before the activity exists, so the isActive check in onResume can
        // pass.
        MultiDeviceHelper.startSession(verifier);
        Intent intent = new Intent(context, DesktopLoginActivity.class);
        intent.putExtra("verifier", verifier);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The screen opens in a new task and is kept out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Same as launch but returns the intent instead of starting it; both methods start the
     * session.
     */
    public static final Intent createIntent(Context context, String verifier)
    {
        MultiDeviceHelper.startSession(verifier);
        Intent intent = new Intent(context, DesktopLoginActivity.class);
        intent.putExtra("verifier", verifier);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    @Override
    protected void onResume()
    {
        PassLockManager.getInstance().register(this);
        MultiDeviceHelper.refreshSession();
        // An inactive session finishes the screen at once, but super.onResume still runs
        // afterwards.
        if (!MultiDeviceHelper.isActive())
            finish();
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        verifier = intent.getStringExtra("verifier");
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if (i == KeyEvent.KEYCODE_BACK)
            backPressed = true;
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyevent)
    {
        boolean flag;
        if (i == KeyEvent.KEYCODE_BACK && backPressed)
        {
            // Releasing back after pressing it refreshes and then resets the session before
            // closing; any other key up clears backPressed.
            MultiDeviceHelper.refreshSession();
            MultiDeviceHelper.resetSession();
            finish();
            flag = true;
        } else
        {
            backPressed = false;
            flag = super.onKeyUp(i, keyevent);
        }
        return flag;
    }

    final void verifyAndLogin(String s)
    {
        // A previous progress dialog is dismissed and dropped first, so only one task dialog is
        // tracked. An IllegalArgumentException from dismiss is ignored.
        if (progressDialog != null)
            try
            {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            catch (IllegalArgumentException illegalargumentexception) { }
            finally
            {
                progressDialog = null;
            }
        // The new dialog goes to DesktopLoginTask, which receives the verifier and the typed
        // string in that order.
        progressDialog = new ProgressDialog(this);
        (new DesktopLoginTask(this, progressDialog)).execute(new String[] {
            verifier, s
        });
    }

    final void clearInput()
    {
        verifierInput.setText("");
    }

    final void showConfirmDialog()
    {
        // Builds a dialog from two string resources, with RetryClickListener as its listener.
        DialogUtil.createDialogFromResIds(this, 0x7f0705ff, 0x7f0705fe, new RetryClickListener(this));
    }
}
