/*
 * Starts a FetchAccountTask for an account, first cancelling the previous task if it is not
 * already cancelled, and keeps only the newest task.
 */
package jp.quatenex.line.barato.activity.addfriend;

public final class TaskRunner {
   private FetchAccountTask task = null;

   public final void run(ApiCallback callback, String accountId) {
      if(this.task != null) {
         if(!this.task.isCancelled()) {
            this.task.cancel(true);
         }

         this.task = null;
      }

      this.task = new FetchAccountTask(this, callback, accountId);
      this.task.execute(new Void[0]);
   }
}
