/*
 * Flags the friend list view as needing an update whenever the device's phone-contact data
 * changes, without reloading anything itself.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.database.ContentObserver;

final class ContactChangeObserver extends ContentObserver {
	final FriendListFragment fragment;

	ContactChangeObserver(FriendListFragment fragment) {
		super(null);
		this.fragment = fragment;
	}

	@Override
	public final void onChange(boolean selfChange) {
		fragment.friendListView.setNeedUpdate(true);
	}
}
