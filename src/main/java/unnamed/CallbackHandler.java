/*
 * Marshals callback results and errors onto the Looper that the handler was built with. postResult
 * and postError wrap the callback and its payload in a CallbackResult message, and handleMessage
 * later unwraps it on that looper's thread and calls the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CallbackHandler extends Handler {
   public CallbackHandler(Looper looper) {
      super(looper);
   }

   // Message 10 delivers a result, message 20 an error.
   public final void postResult(unnamed.Callback callback, Object value) {
      CallbackResult payload = new CallbackResult(callback, value, null);
      this.obtainMessage(10, payload).sendToTarget();
   }

   public final void postError(unnamed.Callback callback, Throwable error) {
      CallbackResult payload = new CallbackResult(callback, (Object)null, (Exception)error);
      this.obtainMessage(20, payload).sendToTarget();
   }

   @Override
   public final void handleMessage(Message message) {
      // A null callback is allowed, and the message is then dropped without calling anything.
      CallbackResult payload = (CallbackResult)message.obj;
      switch(message.what) {
      case 10:
         if(payload.callback != null) {
            payload.callback.onResult(payload.value);
         }
         break;
      case 20:
         if(payload.callback != null) {
            payload.callback.onError((Exception)payload.error);
         }
         break;
      // Messages with other 'what' codes are ignored.
      default:
         break;
      }

   }
}
