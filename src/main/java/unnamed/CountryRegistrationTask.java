/*
 * Sends one credential check in the background and reports the outcome to an optional listener.
 * submitRegistration maps the request's provider to an IdentityProvider and calls
 * verifyCredentials with the request's countryCode and the device's default country. It returns
 * any exception instead of throwing it, and onPostExecute then chooses between a message and a
 * failure callback.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.Locale;

import jp.quatenex.line.barato.activity.multidevice.ActivityTaskCallback;
import jp.quatenex.line.barato.util.ProgressDialogTask;

public final class CountryRegistrationTask extends ProgressDialogTask {
    private final boolean registration;
    private final ActivityTaskCallback listener;

    @Override
    protected final Object doInBackground(Object[] request) {
        return this.submitRegistration((RegistrationParams[]) request);
    }

    @Override
    protected final void onPostExecute(Object exception) {
        Exception error = (Exception) exception;
        super.onPostExecute(error);
        if (this.listener != null) {
            // A ServiceException is handled like success: the listener gets message 4 in both
            // cases, and only other exceptions reach onFailure.
            if (error == null || (error instanceof ServiceException)) {
                this.listener.sendEmptyMessage(4);
            } else {
                this.listener.onFailure(error);
            }
        }
    }

    public CountryRegistrationTask(ProgressDialog progressDialog, ActivityTaskCallback callback) {
        super(progressDialog);
        this.listener = callback;
        // The only constructor sets this to true, so submitRegistration uses the REGISTRATION
        // connection.
        this.registration = true;
    }

    private Exception submitRegistration(RegistrationParams... request) {
        try {
            // Only the first request element is read. An empty array throws inside the try and
            // comes back as the returned exception.
            RegistrationParams req = request[0];
            IdentityProvider provider = req.service;
            String phoneNumber = req.countryCode;
            IdentityProvider identityProvider = null;
            switch (provider) {
                case NAVER_KR:
                    identityProvider = IdentityProvider.NAVER_KR;
                    break;
                default:
                    identityProvider = IdentityProvider.LINE;
                    break;
            }
            (this.registration ? AccountManager.getService(ConnectionType.REGISTRATION) : AccountManager.getService(ConnectionType.SECURE)).verifyCredentials(identityProvider, phoneNumber, Locale.getDefault().getCountry());
            return null;
        }
        catch (Exception e) {
            return e;
        }
    }
}
