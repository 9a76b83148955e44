/*
 * Confirm-button handler for hiding a buddy: it closes the dialog, then hides the buddy's profile
 * id through the fragment, which reports via requestCallback.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.DialogInterface;

import unnamed.Buddy;

final class HideContactListener implements DialogInterface.OnClickListener {
	final FriendListFragment fragment;
	final Buddy item;

	HideContactListener(FriendListFragment fragment, Buddy item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.hideContact(item.getProfileId());
	}
}
