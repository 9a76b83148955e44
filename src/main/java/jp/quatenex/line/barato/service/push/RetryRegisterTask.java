/*
 * Scheduled by C2DMReceiver after a SERVICE_NOT_AVAILABLE error; it registers again with isRetry
 * true so the backoff count keeps growing.
 */
package jp.quatenex.line.barato.service.push;

import android.content.Context;

final class RetryRegisterTask implements Runnable {
   final C2DMReceiver receiver;
   final Context context;

   RetryRegisterTask(C2DMReceiver receiver, Context context) {
      this.receiver = receiver;
      this.context = context;
   }

   @Override
   public final void run() {
      C2DMReceiver.register(this.context, true);
   }
}
