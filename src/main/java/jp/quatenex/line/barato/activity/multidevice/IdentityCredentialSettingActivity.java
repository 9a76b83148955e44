package jp.quatenex.line.barato.activity.multidevice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.EmailConfirmationStatus;
import unnamed.EmailRegistrationManager;
import unnamed.IdentityProvider;
import unnamed.SettingDao;
import unnamed.StringUtils;

/**
 * Shows the email address that signs in to the account and whether it is confirmed, and opens the
 * screens that change it or the password. An unconfirmed address gets its confirmation mail from
 * here. The handler reports on the main thread: 1 an error, 2 the settings reloaded, 3 an address
 * that cannot be used any more.
 */
public class IdentityCredentialSettingActivity extends BaseActivity implements Handler.Callback {

    String identifier;
    IdentityProvider provider;
    EmailConfirmationStatus identityStatus;
    ProgressDialog progressDialog;
    Dialog confirmDialog;
    final Handler handler = new Handler(Looper.getMainLooper(), this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_credential_setting);
        setTitle(R.string.identity_credential_setting_title);
        findViewById(R.id.identity_credential_setting_email).setOnClickListener(new IdentityCredentialSettingClickListener(this));
        findViewById(R.id.identity_credential_setting_password).setOnClickListener(new RegisterIdentityClickListener(this));
        findViewById(R.id.identity_credential_setting_close).setOnClickListener(new IdentityCredentialToggleClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        dismissConfirmDialog();
        super.onDestroy();
    }

    /** Reads the stored identity: provider, address and the state of its confirmation. */
    private void refreshViews() {
        provider = IdentityHelper.resolveProvider(IdentityProvider.LINE);
        identifier = IdentityHelper.resolveIdentifier((String) null);
        identityStatus = EmailConfirmationStatus.findByValue(SettingDao.getInstance().getIntSetting(
                PreferenceKey.EMAIL_CONFIRMATION_STATUS, EmailConfirmationStatus.NOT_SPECIFIED.getValue()));
        boolean registered = StringUtils.isNotEmpty(identifier);
        ((TextView) findViewById(R.id.identity_credential_setting_identifier)).setText(registered ? identifier
                : getString(R.string.identity_credential_setting_none));
        ((TextView) findViewById(R.id.identity_credential_setting_status)).setText(!registered ? ""
                : getString(identityStatus == EmailConfirmationStatus.DONE ? R.string.identity_credential_setting_confirmed
                        : R.string.identity_credential_setting_unconfirmed));
        findViewById(R.id.identity_credential_setting_password).setEnabled(registered);
    }

    /** Shows or hides the buttons that change the address and the password. */
    final void setCredentialEnabled(boolean enabled) {
        findViewById(R.id.identity_credential_setting_panel).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Sends the mail that confirms the address; its confirmation screen opens on the answer. */
    final void startRegistration() {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        EmailRegistrationManager.getInstance().requestEmailSend(identifier, false, new IdentityCredentialCallback(this));
    }

    final void stopLoading() {
        dismissProgressDialog();
    }

    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    final void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
        confirmDialog = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (isFinishing())
            return true;
        switch (msg.what) {
            case 1:
                ErrorDialogs.showErrorDialog(this, (Throwable) msg.obj, null);
                break;
            case 2:
                refreshViews();
                break;
            case 3:
                dismissConfirmDialog();
                confirmDialog = DialogUtil.createYesOnlyDialog(this, null, getString(R.string.identity_credential_setting_unavailable),
                        new IdentityCredentialDialogClickListener(this));
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshViews();
    }
}
