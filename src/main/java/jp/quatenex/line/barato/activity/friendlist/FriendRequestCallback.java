/*
 * Completion callback shared by the friend-list block, hide and delete requests: success clears
 * the progress dialog and reloads the list, error clears it and shows an error dialog, and both do
 * nothing once the activity is finishing.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

final class FriendRequestCallback extends WeakHandlerCallback {
	final FriendListFragment fragment;
	FriendRequestCallback(FriendListFragment fragment, Handler handler) {
		super(handler);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(ReceiveOperation result) {
		if (!fragment.activity.isFinishing()) {
			fragment.dismissProgress();
			fragment.reloadFriends(true,false);
		}
	}

	@Override
	public final void onError(Throwable e) {
		if (!fragment.activity.isFinishing()) {
			fragment.dismissProgress();
			ErrorDialogs.showErrorDialog(fragment.context, e, null);
		}
	}
}
