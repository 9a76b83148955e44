/*
 * Confirm-button handler for deleting a friend: it closes the dialog first, then passes the
 * entry's buddy id to the fragment's deleteFriend, which runs the request in the background.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.DialogInterface;

import unnamed.BuddyEntry;

final class DeleteFriendListener implements DialogInterface.OnClickListener {
	final FriendListFragment fragment;
	final BuddyEntry item;

	DeleteFriendListener(FriendListFragment fragment, final BuddyEntry item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		final String mid = item.getBuddyId();
		fragment.deleteFriend(mid);
	}
}
