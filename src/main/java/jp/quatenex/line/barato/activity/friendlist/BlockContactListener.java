/*
 * Dialog button handler that closes the confirmation dialog, then asks the fragment to block the
 * chosen buddy's profile id and report through the fragment's shared requestCallback.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.DialogInterface;

import unnamed.Buddy;

final class BlockContactListener implements DialogInterface.OnClickListener {
	final FriendListFragment fragment;
	final Buddy item;

	BlockContactListener(FriendListFragment fragment, Buddy item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.blockContact(item.getProfileId(), fragment.requestCallback);
	}
}
