/*
 * Loads one page of a friend list in the background. The query and filter are fixed at
 * construction, and the page number is passed to execute. An error is stored on the callback's
 * dispatcher and the task returns null. With useCallback always true from the constructor, the
 * callback is handed to the API call rather than notified here.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.line.barato.util.ClientInfo;

import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;
import unnamed.ServiceException;

final class PagedFriendListTask extends AsyncTask {
    final AddFriendLoader owner;
    private RequestCallback callback;
    private String query;
    private String filter;
    // when set, the callback is handed to the API call instead of being notified in onPostExecute
    private final boolean useCallback;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadPage((Integer[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list;
        list = (List)result;
        super.onPostExecute(list);
        if (callback != null && !useCallback) {
            callback.onRequestSucceeded(list);
        }
    }

    public PagedFriendListTask(AddFriendLoader owner$, RequestCallback callback$, String query$, String filter$) {
        super();
        owner = owner$;
        callback = callback$;
        query = query$;
        filter = filter$;
        useCallback = true;
    }

    private List loadPage(Integer... params) {
            // The parameter is a page index, not an item offset.
            int offset = params[0];
            try {
                // Pages are 20 items wide, so page 0 starts at 0 and page 3 starts at 60.
                return ChatApiWrapper.getInstance().loadList(ClientInfo.get(), query, filter, offset * 20, this.useCallback?callback:null);
            } catch(ServiceException e) {
                ((FriendPageCallback) callback.dispatcher).error = e;
                e.printStackTrace();
            } catch(TException e) {
                ((FriendPageCallback) callback.dispatcher).error = e;
                e.printStackTrace();
            }
            return null;
    }
}
