package unnamed;

import android.app.ProgressDialog;

import java.util.Locale;

import jp.quatenex.line.barato.activity.multidevice.FragmentTaskCallback;
import jp.quatenex.line.barato.util.ProgressDialogTask;

public final class SecureRegistrationTask extends ProgressDialogTask {
   private final FragmentTaskCallback callback;
   private final boolean forRegistration;

   @Override
   protected final Object doInBackground(Object[] var1) {
      return this.register((RegistrationParams[])var1);
   }

   @Override
   protected final void onPostExecute(Object var1) {
      Exception var2 = (Exception)var1;
      super.onPostExecute(var2);
      if(this.callback != null) {
         // A ServiceException is handled like success and sends message 4. Only other exceptions
         // are shown as errors.
         if(var2 != null && !(var2 instanceof ServiceException)) {
            this.callback.showError(var2);
         } else {
            this.callback.sendEmptyMessage(4);
         }
      }

   }

   private Exception register(RegistrationParams... var1) {
      Exception var2;
      try {
         RegistrationParams var5 = var1[0];
         IdentityProvider var6 = var5.service;
         String var7 = var5.countryCode;
         IdentityProvider var9;
         // Any provider other than NAVER_KR is sent as LINE.
         switch(var6) {
         case NAVER_KR:
            var9 = IdentityProvider.NAVER_KR;
            break;
         default:
            var9 = IdentityProvider.LINE;
         }

         ConnectionType var10 = ConnectionType.SECURE;
         // The shown constructor always sets forRegistration to false, so the SECURE protocol is
         // used.
         if(this.forRegistration) {
            var10 = ConnectionType.REGISTRATION;
         }

         TalkServiceProxy var11 = AccountManager.getService(var10);
         var2 = null;
         String var12 = Locale.getDefault().getCountry();
         var11.verifyCredentials(var9, var7, var12);
      } catch (Exception var4) {
         // Exceptions are returned rather than thrown, so onPostExecute decides how to report
         // them. A null result means success.
         var2 = var4;
      }

      return var2;
   }

   public SecureRegistrationTask(ProgressDialog var1, FragmentTaskCallback var2) {
      super(var1);
      this.callback = var2;
      this.forRegistration = false;
   }
}
