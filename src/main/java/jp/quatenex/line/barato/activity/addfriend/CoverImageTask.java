package jp.quatenex.line.barato.activity.addfriend;

import unnamed.BuddyBanner;
import android.os.AsyncTask;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.util.ClientInfo;

import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;

import unnamed.ProfileStore;
import unnamed.ServiceException;

/**
 * Fetches a cover image as a BuddyBanner. With no argument, or a null first one, it loads the
 * signed-in user's own cover.
 */
final class CoverImageTask extends AsyncTask {
    final AddFriendLoader owner;
    private RequestCallback callback;
    // when set, the callback is handed to the API call instead of being notified in onPostExecute
    private final boolean useCallback;

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchCover((String[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        BuddyBanner content;
        content = (BuddyBanner)result;
        super.onPostExecute(content);
        if (callback != null && !useCallback) {
            callback.onRequestSucceeded(content);
        }
    }

    public CoverImageTask(AddFriendLoader owner$, RequestCallback callback$) {
        super();
        owner = owner$;
        callback = callback$;
        useCallback = true;
    }

    private BuddyBanner fetchCover(String... params) {
            try {
                // falls back to the own profile when no id is given
                String mid = ((params) == null || params[0] == null)?ProfileStore.getProfile().getId():params[0];
                // The cover is requested at a fixed 480x126 size, in the image type set in
                // AppConfig.
                return ChatApiWrapper.getInstance().loadWithType(ClientInfo.get(), mid, AppConfig.imageType, "480x126", this.useCallback?callback:null);
            } catch(ServiceException e) {
                ((AddFriendBannerCallback) callback.dispatcher).error = e;
                e.printStackTrace();
            } catch(TException e) {
                ((AddFriendBannerCallback) callback.dispatcher).error = e;
                e.printStackTrace();
            }
            // Errors are recorded in CoverImageState.error. The result is then null, and
            // onPostExecute passes that null on when it notifies.
            return null;
    }
}
