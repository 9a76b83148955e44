/*
 * Receives the outcome of an add-friend server operation and updates the add-friend activity; both
 * outcomes dismiss the progress dialog first. On success, only an ADD_CONTACT result refreshes the
 * friend adapter, and a null result, a null type or any other type changes nothing more. On
 * failure, an error dialog for the throwable is shown in the activity's context.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;
import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

final class AddfriendEventHandler extends WeakHandlerCallback {
    final AddfriendActivity activity;

    AddfriendEventHandler(AddfriendActivity parent, Handler handler) {
        super(handler);
        this.activity = parent;
    }

    @Override
    public final void onSuccess(ReceiveOperation result) {
        this.activity.dismissProgressDialog();
        if (result != null && result.getOpType() != null) {
            switch (result.getOpType()) {
                case ADD_CONTACT:
                    this.activity.friendAdapter.notifyDataSetChanged();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        this.activity.dismissProgressDialog();
        ErrorDialogs.showErrorDialog(this.activity.context, t, null);
    }
}
