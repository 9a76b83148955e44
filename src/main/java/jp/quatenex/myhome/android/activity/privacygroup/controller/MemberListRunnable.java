/*
 * Runs on the UI thread and passes a member list to the activity's showMembers; its owner is a
 * LoadGroupRunnable.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

final class MemberListRunnable implements Runnable {
	final LoadGroupRunnable owner;
	final List members;

	MemberListRunnable(LoadGroupRunnable _owner, List members) {
		this.owner = _owner;
		this.members = members;
	}

	public final void run() {
		owner.controller.activity.showMembers(this.members);
	}
}
