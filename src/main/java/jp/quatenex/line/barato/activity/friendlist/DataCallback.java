package jp.quatenex.line.barato.activity.friendlist;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

/**
 * Hears how a change to an account of the official account list went: the list is read again on
 * success, the error is shown on failure.
 */
final class DataCallback extends WeakHandlerCallback {

    final FriendBuddyListActivity activity;

    DataCallback(FriendBuddyListActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ReceiveOperation result) {
        activity.loadFriendsInBackground();
    }

    @Override
    public final void onError(Throwable error) {
        if (!activity.isFinishing()) {
            ErrorDialogs.showErrorDialog(activity, error, null);
        }
    }
}
