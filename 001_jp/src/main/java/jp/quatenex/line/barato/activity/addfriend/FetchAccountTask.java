package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import unnamed.BuddyInfo;
import unnamed.ConnectionChecker;
import unnamed.ConnectionException;
import unnamed.ConnectionManager;
import unnamed.ServiceException;

/**
 * Fetches account details off the main thread and reports to the callback on the main thread.
 */
final class FetchAccountTask extends AsyncTask {
   private String accountId;
   private ApiCallback callback;
   private Exception exception;
   final TaskRunner owner;

   public FetchAccountTask(TaskRunner owner, ApiCallback callback, String accountId) {
      this.owner = owner;
      this.callback = callback;
      this.accountId = accountId;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.fetch();
   }

   @Override
   protected final void onPostExecute(Object result) {
      BuddyInfo info = (BuddyInfo)result;
      super.onPostExecute(info);
      if(this.callback != null) {
         // A null result counts as failure. If getBuddyDetail returned null without throwing,
         // onFailure receives null.
         if(info != null) {
            this.callback.onSuccess(info);
         } else {
            this.callback.onFailure(this.exception);
         }
      }

   }

   /**
    * check() runs first, so if it throws, no detail request is sent. Only ServiceException and
    * ConnectionException are turned into a null result.
    */
   private BuddyInfo fetch() {
      BuddyInfo result = null;

      BuddyInfo info;
      try {
         ConnectionChecker.check();
         String id = this.accountId;
         info = ConnectionManager.getBuddyConnection().getBuddyDetail(id);
      } catch (ServiceException e) {
         this.exception = e;
         e.printStackTrace();
         return result;
      } catch (ConnectionException e) {
         this.exception = e;
         e.printStackTrace();
         return result;
      }

      result = info;
      return result;
   }
}
