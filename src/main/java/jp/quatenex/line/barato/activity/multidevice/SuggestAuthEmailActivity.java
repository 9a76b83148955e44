/*
 * Shows the current account identifier and, when the button is pressed, asks
 * EmailRegistrationManager to send an authentication email to that identifier while a
 * non-cancelable progress dialog is shown. Like SuggestAccountSettingActivity, it records each
 * live instance's creation time in a static list so hasActiveInstances can report whether one
 * exists. The progress and message dialogs are shared fields that the two dismiss methods close
 * and clear.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.ActivityHandler;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;

import unnamed.DisplayUtils;
import unnamed.EmailRegistrationManager;

public class SuggestAuthEmailActivity extends BaseActivity {
    
    /**
     * One creation timestamp per live instance, added in onCreate and removed in onDestroy through
     * remove(Object).
     */
    private static final List<Long> activeInstances = Collections.synchronizedList(new ArrayList<Long>());
    
    private long createdAt;
    
    private ProgressDialog progressDialog;
    Dialog dialog;
    
    /**
     * Released in onDestroy before the base teardown.
     */
    final ActivityHandler loginHelper = new DialogHelper(this);
    
    public static final boolean hasActiveInstances() {
        return !SuggestAuthEmailActivity.activeInstances.isEmpty();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        createdAt = System.currentTimeMillis();
        SuggestAuthEmailActivity.activeInstances.add(createdAt);
        
        setContentView(R.layout.suggest_auth_email);
        
        // requestAuthEmail repeats this lookup, so the request uses the current value rather than
        // the one displayed here.
        String email = IdentityHelper.resolveIdentifier("");
        
        TextView emailView = (TextView) findViewById(R.id.suggest_auth_email_email);
        emailView.setText(email);
        
        Button button = (Button) findViewById(R.id.suggest_auth_email_linkedin_button);
        button.setOnClickListener(new AuthEmailClickListener(this));
        DisplayUtils.setStatusBarColor(this, getResources().getColor(R.color.actionbar_text_bg_color));
    }
    
    @Override
    protected void onDestroy() {
        SuggestAuthEmailActivity.activeInstances.remove(Long.valueOf(createdAt));
        // Unregisters this instance and releases loginHelper before calling the base onDestroy.
        loginHelper.release();
        super.onDestroy();
    }
    
    final void requestAuthEmail(boolean resend) {
        // resend is passed to requestEmailSend unchanged, and SuggestAuthEmailCallback is also
        // given the email it was sent to.
        String email = IdentityHelper.resolveIdentifier("");
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(ApplicationHolder.getApplication().getString(
                R.string.helpandf_loginIdConfirmSubmitProgress));
        progressDialog.show();
        
        EmailRegistrationManager.getInstance().requestEmailSend(
                email, resend, new SuggestAuthEmailCallback(this, email));
    }
    
    /**
     * A detached window can make dismiss throw IllegalArgumentException. The exception is
     * swallowed and the field is still cleared, so repeated calls do nothing.
     */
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
    
    /**
     * Same pattern as dismissProgressDialog, applied to the dialog field.
     */
    final void dismissDialog() {
        if (dialog != null) {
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
}
