package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.line.barato.util.ClientInfo;

import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;
import unnamed.ProfileStore;
import unnamed.ServiceException;

/**
 * Fetches the recommended or paired friend list for the signed-in user's own id in the background.
 * Errors go to the callback dispatcher through setError, and the task returns null. The
 * constructor always sets useCallback, so the callback travels with the API call instead of being
 * notified in onPostExecute.
 */
final class RecommendedFriendsTask extends AsyncTask {
    final AddFriendLoader owner;
    private RequestCallback callback;
    // when set, the callback is handed to the API call instead of being notified in onPostExecute
    private final boolean useCallback;

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchRecommended();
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

    public RecommendedFriendsTask(AddFriendLoader owner$, RequestCallback callback$) {
        super();
        owner = owner$;
        callback = callback$;
        useCallback = true;
    }

    private List fetchRecommended() {
            try {
                // Needs no execute parameters: the id always comes from the stored own profile.
                String myId = ProfileStore.getProfile().getId();
                return ChatApiWrapper.getInstance().loadPairList(ClientInfo.get(), myId, this.useCallback?callback:null);
            } catch(ServiceException e) {
                ((FilteredFriendCallback) callback.dispatcher).setError(e);
                e.printStackTrace();
            } catch(TException e) {
                ((FilteredFriendCallback) callback.dispatcher).setError(e);
                e.printStackTrace();
            }
            return null;
    }
}
