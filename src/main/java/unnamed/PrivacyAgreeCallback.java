package unnamed;

import android.os.Handler;

/**
 * Reports the outcome of a setting update; the handler is handed to the base callback.
 */
final class PrivacyAgreeCallback extends BaseCallback {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;
   final String failureMessage;

   PrivacyAgreeCallback(PaidCallServiceImpl var1, Handler var2, ApiCallback3 var3, String var4) {
      super(var2);
      this.owner = var1;
      this.callback = var3;
      this.failureMessage = var4;
   }

   @Override
   public final void onSuccess(ReceiveOperation var1) {
      if(this.callback != null) {
         // Success carries no payload, so the callback receives null.
         this.callback.onSuccess((Object)null);
      }

   }

   @Override
   public final void onError(Throwable var1) {
      if(this.callback != null) {
         // The callback accepts only Exceptions. Any other Throwable is replaced by an Exception
         // carrying the fixed failure message.
         if(var1 instanceof Exception) {
            this.callback.onError((Exception)var1);
         } else {
            this.callback.onError(new Exception(this.failureMessage));
         }
      }

   }
}
