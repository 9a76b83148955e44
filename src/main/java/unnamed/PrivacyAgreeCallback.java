/*
 * Bridges a handler-bound BaseCallback for a settings update to an ApiCallback3. Success reports
 * null, and a null wrapped callback turns both outcomes into no-ops.
 */
package unnamed;

import android.os.Handler;

final class PrivacyAgreeCallback extends BaseCallback {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;
   final String failureMessage;

   PrivacyAgreeCallback(PaidCallServiceImpl owner, Handler handler, ApiCallback3 callback, String failureMessage) {
      super(handler);
      this.owner = owner;
      this.callback = callback;
      this.failureMessage = failureMessage;
   }

   @Override
   public final void onSuccess(ReceiveOperation operation) {
      if(this.callback != null) {
         this.callback.onSuccess(null);
      }

   }

   /**
    * An Exception passes through as is; any other Throwable, such as an Error, is replaced by an
    * Exception carrying failureMessage.
    */
   @Override
   public final void onError(Throwable error) {
      if(this.callback != null) {
         if(error instanceof Exception) {
            this.callback.onError((Exception)error);
         } else {
            this.callback.onError(new Exception(this.failureMessage));
         }
      }

   }
}
