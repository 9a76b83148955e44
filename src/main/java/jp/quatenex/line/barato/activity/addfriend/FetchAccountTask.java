/*
 * Fetches one account's detail on a background thread and reports the result to an ApiCallback on
 * the UI thread. doInBackground runs fetch, which records any caught failure in exception.
 * onPostExecute then calls onSuccess with a non-null detail, or onFailure with the recorded
 * exception. TaskRunner creates and starts it.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import unnamed.BuddyDetail;
import unnamed.ConnectionChecker;
import unnamed.ConnectionException;
import unnamed.ConnectionManager;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class FetchAccountTask extends AsyncTask {
   private String accountId;
   private ApiCallback callback;
   /**
    * Written in fetch on the background thread and read in onPostExecute. It stays null when
    * fetchDetail returns null without throwing, so onFailure then receives null.
    */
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
      BuddyDetail info = (BuddyDetail)result;
      super.onPostExecute(info);
      // With a null callback, the result is dropped.
      if(this.callback != null) {
         if(info != null) {
            this.callback.onSuccess(info);
         } else {
            this.callback.onFailure(this.exception);
         }
      }

   }

   /**
    * check() runs first, so if it throws, no detail request is sent. ServiceException,
    * ConnectionException and TException are turned into a null result.
    */
   private BuddyDetail fetch() {
      BuddyDetail result = null;

      BuddyDetail info;
      try {
         ConnectionChecker.check();
         String id = this.accountId;
         info = ConnectionManager.getBuddyConnection().fetchDetail(id);
      } catch (ServiceException e) {
         this.exception = e;
         e.printStackTrace();
         return result;
      } catch (ConnectionException e) {
         this.exception = e;
         e.printStackTrace();
         return result;
      } catch (TException e) {
         this.exception = e;
         e.printStackTrace();
         return result;
      }

      result = info;
      return result;
   }
}
