/*
 * Loads the buddy list on a background thread through ChatApiWrapper.loadAll. The callback is
 * passed to loadAll because the only constructor sets useCallback to true. On ServiceException or
 * TException, the exception is stored on the callback's dispatcher and null is returned. With
 * useCallback true, onPostExecute returns without calling onRequestSucceeded.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import java.util.List;

import unnamed.ChatApiWrapper;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class BuddyListFetchTask extends AsyncTask<Void, Void, List> {

    private RequestCallback callback;

    private final boolean useCallback;

    final AddFriendLoader owner;

    public BuddyListFetchTask(AddFriendLoader owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
        useCallback = true;
    }

    /**
     * The catch blocks cast callback.dispatcher to FriendListCallback, so a callback with any
     * other dispatcher type throws ClassCastException there.
     */
    private List fetchList() {
		List buddyList = null;
		try {
			ChatApiWrapper ctrl = ChatApiWrapper.getInstance();
			RequestCallback buddyHandler = null;
			if (useCallback) {
				buddyHandler = callback;
			}
			buddyList = ctrl.loadAll(buddyHandler);
			return buddyList;
		} catch (ServiceException e1) {
            ((FriendListCallback) callback.dispatcher).error = e1;
			e1.printStackTrace();
		} catch (TException e) {
            ((FriendListCallback) callback.dispatcher).error = e;
			e.printStackTrace();
		}
		return null;
	}

    @Override
    protected final void onPostExecute(List result) {
        super.onPostExecute(result);
        if (callback != null) {
            if (useCallback)
                return;
            else
                callback.onRequestSucceeded(result);
        }
    }

    @Override
    protected final List doInBackground(Void[] args) {
        return fetchList();
    }

}
