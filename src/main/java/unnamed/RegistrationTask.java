package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.multidevice.ActivityTaskCallback;
import jp.quatenex.line.barato.util.ProgressDialogTask;

/**
 * Stores the password of the account's identity on the server, encrypted with the provider's
 * key. Success completes the callback (message 4); a failure goes to its onFailure.
 */
public final class RegistrationTask extends ProgressDialogTask {
    private final ActivityTaskCallback callback;

    public RegistrationTask(ProgressDialog progressDialog, ActivityTaskCallback callback) {
        super(progressDialog);
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] requests) {
        try {
            RegistrationRequest request = (RegistrationRequest) requests[0];
            IdentityKeyInfo keyInfo = IdentityKeyProvider.fetchKeyInfo(request.provider);
            String credential = IdentityKeyProvider.encryptCredential(keyInfo, request.identifier, request.password);
            AccountManager.getClient(ConnectionType.SECURE).setIdentityCredential(request.provider, keyInfo.getKeyId(), credential);
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (this.callback == null) {
            return;
        }
        if (result == null) {
            this.callback.sendEmptyMessage(4);
        } else {
            this.callback.onFailure((Exception) result);
        }
    }
}
