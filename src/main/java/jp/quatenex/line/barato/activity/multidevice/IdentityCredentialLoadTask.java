package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ProgressDialogTask;

import unnamed.ConnectionManager;
import unnamed.SettingDao;

/**
 * Drops the account's identity on the server and then clears two cached settings. The result
 * is the caught exception, or null on success.
 */
final class IdentityCredentialLoadTask extends ProgressDialogTask {

    final IdentityCredentialSettingActivity activity;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return refreshAccountSettings();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Exception exception = (Exception) obj;
        super.onPostExecute(exception);
        // Null means success (message 2). Failure sends message 1 with the exception, the same
        // what IdentityCredentialCallback uses.
        if (exception != null) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, exception));
        } else {
            this.activity.handler.sendEmptyMessage(2);
        }
    }

    public IdentityCredentialLoadTask(IdentityCredentialSettingActivity identityCredentialSettingActivity, ProgressDialog progressDialog) {
        super(progressDialog);
        this.activity = identityCredentialSettingActivity;
    }

    private static Exception refreshAccountSettings() {
        SettingDao instance;
        Exception exception = null;
        // Any Exception is caught and returned so it reaches the UI thread through onPostExecute.
        // If the call throws, the settings are left as they were.
        try {
            ConnectionManager.getConnection().clearIdentityCredential();
            instance = SettingDao.getInstance();
            // Runs only after the call succeeded. Saving null for both keys drops their cached
            // values.
            instance.saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, null);
            instance.saveSetting(null, PreferenceKey.EMAIL_CONFIRMATION_STATUS, null);
        } catch (Exception e) {
            exception = e;
        }
        return exception;
    }
}
