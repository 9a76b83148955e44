/*
 * Runs a keyword friend search in the background through ChatApiWrapper. It returns the list, or
 * null after storing the error on the callback's dispatcher. The only constructor sets useCallback
 * to true, so the callback goes to the API call.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.line.barato.util.ClientInfo;

import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;
import unnamed.ServiceException;

final class FriendSearchTask extends AsyncTask {
    final AddFriendLoader owner;
    private RequestCallback callback;
    // when set, the callback is handed to the API call instead of being notified in onPostExecute
    private final boolean useCallback;

    @Override
    protected final Object doInBackground(Object[] params) {
        return search((String[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list;
        list = (List)result;
        super.onPostExecute(list);
        // For instances from the only constructor useCallback is true, so this notification is
        // skipped.
        if (callback != null && !useCallback) {
            callback.onRequestSucceeded(list);
        }
    }

    public FriendSearchTask(AddFriendLoader owner$, RequestCallback callback$) {
        super();
        owner = owner$;
        callback = callback$;
        useCallback = true;
    }

    private List search(String... params) {
            // Only the first parameter is read, so the task must be executed with at least one
            // keyword.
            String keyword = params[0];
            try {
                return ChatApiWrapper.getInstance().loadListByKeys(ClientInfo.get(), keyword, this.useCallback?callback:null);
            } catch(ServiceException e) {
                ((FriendSearchCallback) callback.dispatcher).error = e;
                e.printStackTrace();
            } catch(TException e) {
                ((FriendSearchCallback) callback.dispatcher).error = e;
                e.printStackTrace();
            }
            return null;
    }
}
