/*
 * Credential verification run in the background behind a progress dialog. doInBackground calls
 * verifyCredentials on the talk service and returns any exception instead of throwing it.
 * onPostExecute, on the UI thread, then decides what the callback sees.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.Locale;

import jp.quatenex.line.barato.activity.multidevice.FragmentTaskCallback;
import jp.quatenex.line.barato.util.ProgressDialogTask;

public final class SecureRegistrationTask extends ProgressDialogTask {
   private final FragmentTaskCallback callback;
   private final boolean forRegistration;

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.register((RegistrationParams[])params);
   }

   @Override
   protected final void onPostExecute(Object result) {
      Exception error = (Exception)result;
      super.onPostExecute(error);
      if(this.callback != null) {
         // Only errors other than ServiceException are shown. A ServiceException takes the same
         // path as success and sends message 4.
         if(error != null && !(error instanceof ServiceException)) {
            this.callback.showError(error);
         } else {
            this.callback.sendEmptyMessage(4);
         }
      }

   }

   private Exception register(RegistrationParams... params) {
      Exception error;
      try {
         RegistrationParams registration = params[0];
         IdentityProvider requested = registration.service;
         String countryCode = registration.countryCode;
         IdentityProvider provider;
         // One provider constant is kept; any other value becomes the default provider.
         switch(requested) {
         case NAVER_KR:
            provider = IdentityProvider.NAVER_KR;
            break;
         default:
            provider = IdentityProvider.LINE;
         }

         ConnectionType connectionType = ConnectionType.SECURE;
         if(this.forRegistration) {
            connectionType = ConnectionType.REGISTRATION;
         }

         TalkServiceProxy talkService = AccountManager.getService(connectionType);
         error = null;
         // The default locale's country is sent along with the country code from the parameters.
         String deviceCountry = Locale.getDefault().getCountry();
         talkService.verifyCredentials(provider, countryCode, deviceCountry);
      } catch (Exception e) {
         error = e;
      }

      return error;
   }

   public SecureRegistrationTask(ProgressDialog dialog, FragmentTaskCallback callback) {
      super(dialog);
      this.callback = callback;
      this.forRegistration = false;
   }
}
