/*
 * Runs the first ChannelOperation it is given on the AsyncTask background thread, then reports to
 * the callback on the UI thread. An operation that delivers through the callback itself is not
 * reported a second time.
 */
package unnamed;

import android.os.AsyncTask;

final class ChannelAsyncTask extends AsyncTask {
   private Callback callback;
   private Exception error = null;

   public ChannelAsyncTask(Callback cb) {
      this.callback = cb;
   }

   @Override
   protected final Object doInBackground(Object[] opSet) {
      ChannelOperation[] operations = (ChannelOperation[])opSet;
      ChannelOperation executed = null;

      try {
         // Only the first operation in the array is executed, and any further entries are ignored.
         // The callback is passed on so that callback-style operations can report directly.
         executed = operations[0].execute(this.callback);
      } catch (Exception e) {
         this.error = e;
      }

      return executed;
   }

   @Override
   protected final void onPostExecute(Object result) {
      ChannelOperation operation = (ChannelOperation)result;
      if(this.callback != null) {
         // When usesCallback is true, the operation has already routed its outcome through the
         // callback, so nothing is reported here.
         if(operation == null || !operation.usesCallback()) {
            if(operation != null) {
               this.callback.onResult(operation.getResult());
            } else {
               // A null operation means that execute threw, so the exception stored in
               // doInBackground is the one reported.
               this.callback.onError(this.error);
            }
         }
      }
   }
}
