package jp.quatenex.line.barato.activity.addfriend;

import android.os.Handler;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

/**
 * Hears how adding a user by mid from the add-friend screen went, on the activity's handler: the
 * progress closes, the list is redrawn on success and an error is shown on failure.
 */
final class SearchByMidCallback extends WeakHandlerCallback {

    final AddfriendActivity activity;

    SearchByMidCallback(AddfriendActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ReceiveOperation result) {
        activity.dismissProgressDialog();
        if (activity.friendAdapter != null) {
            activity.friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Throwable error) {
        activity.dismissProgressDialog();
        activity.showError(error);
    }
}
