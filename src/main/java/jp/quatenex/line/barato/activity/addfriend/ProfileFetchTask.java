package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import unnamed.ChatApiWrapper;
import unnamed.AccountManager;
import unnamed.BuddyDetail;

/**
 * Loads one buddy detail in the background and reports to the callback on the UI thread.
 */
final class ProfileFetchTask extends AsyncTask<Void, Void, BuddyDetail> {

    private Exception error;

    private ApiCallback callback;

    private String key;

    final TaskRunner owner;

    public ProfileFetchTask(TaskRunner owner, ApiCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
	     this.key = key;
    }

    /**
     * ServiceException, TException and any other exception are kept in error, and null is
     * returned, which onPostExecute treats as failure.
     */
    private BuddyDetail fetchInBackground() {
        BuddyDetail localBuddyDetail;
        try {
		    ChatApiWrapper svc = ChatApiWrapper.getInstance();
	         String key = this.key;
            localBuddyDetail = AccountManager.getBuddyService().fetchById(key);
            return localBuddyDetail;
        } catch (Exception localException1) {
            // fetchById passes ServiceException and TException on undeclared
            error = localException1;
            localException1.printStackTrace();
        }
        return null;
    } 

    @Override
    protected final void onPostExecute(BuddyDetail buddyDetail) {
        super.onPostExecute(buddyDetail);

        // A null callback discards the result. A null detail goes to onFailure, where error is null
        // if nothing was thrown.
        if (callback != null) {
            if (buddyDetail != null) {
                callback.onSuccess(buddyDetail);
            } else {
                callback.onFailure(this.error);
            }
        }

		return;
    }

    @Override
    protected final BuddyDetail doInBackground(Void[] argVoids) {
		return fetchInBackground();
	}
}
