/*
 * Runs on the UI thread and hands the list that AddMembersTask read back to the activity's
 * updateMembers.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

final class ApplyMembersRunnable implements Runnable {
	final AddMembersTask parent;
	final List members;

	ApplyMembersRunnable(AddMembersTask _parent, List members) {
		this.parent = _parent;
		this.members = members;
	}

	public final void run() {
		this.parent.owner.activity.updateMembers(this.members);
	}
}
