/*
 * Runs the registration off the main thread. doInBackground unpacks the first argument as
 * RegistrationParams. register calls registerIdentity on a connection and returns any exception
 * instead of throwing it. onPostExecute then turns that value into a callback on the handler.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.Locale;

import jp.quatenex.line.barato.activity.multidevice.FragmentTaskCallback;
import jp.quatenex.line.barato.util.ProgressDialogTask;

/**
 * Registers an identity provider in the background and reports the outcome to its FragmentTaskCallback.
 */
public final class MultiDeviceTask extends ProgressDialogTask
{
    private final FragmentTaskCallback handler;
    /**
     * Final and set to false by the only constructor, so register always uses the SECURE
     * connection.
     */
    private final boolean registration;
    
    public MultiDeviceTask(final ProgressDialog dialog, final FragmentTaskCallback handler) {
        super(dialog);
        this.handler = handler;
        this.registration = false;
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        return this.register((RegistrationParams) array[0]);
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        final Exception ex = (Exception)o;
        super.onPostExecute((Object)ex);
        if (this.handler != null) {
            // A null result and a ServiceException both send message 4; any other exception goes
            // to showError.
            if (ex == null || ex instanceof ServiceException) {
                this.handler.sendEmptyMessage(4);
            }
            else {
                this.handler.showError(ex);
            }
        }
    }
    
    private Exception register(final RegistrationParams... array) {
        try {
            final RegistrationParams registrationParams = array[0];
            IdentityProvider identityProvider = null;
            final IdentityProvider service = registrationParams.service;
            final String countryCode = registrationParams.countryCode;
            // A null service throws here and comes back as the result, which reaches showError.
            // Every value except the one named case maps to the default branch's constant.
            switch (service) {
                case NAVER_KR: {
                    identityProvider = IdentityProvider.NAVER_KR;
                    break;
                }
                default: {
                    identityProvider = IdentityProvider.LINE;
                    break;
                }
            }
            // Passes both the requested country code and the country of the device's default
            // locale.
            ConnectionManager.getConnection(this.registration ? ConnectionType.REGISTRATION : ConnectionType.SECURE).registerIdentity(identityProvider, countryCode, Locale.getDefault().getCountry());
            return null;
        }
        catch (Exception ex) {
            return ex;
        }
    }
}
