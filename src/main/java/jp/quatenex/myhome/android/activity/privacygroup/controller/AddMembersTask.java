/*
 * Creates a table on a worker thread and inserts the given members into it. It then reads them
 * back through a cursor, closes the cursor, drops the table and posts the rows to the UI thread as
 * ApplyMembersRunnable. A failure while creating or inserting posts AddMembersErrorRunnable
 * instead and stops the run.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupMemberDao;
import unnamed.MidsDatabaseHelper;

final class AddMembersTask implements Runnable {
	final CreatePrivacyGroupController owner;
	final MidsDatabaseHelper groupModel;
	final List members;

	AddMembersTask(CreatePrivacyGroupController _owner, MidsDatabaseHelper groupModel, List members) {
		this.owner = _owner;
		this.groupModel = groupModel;
		this.members = members;
	}

	public final void run() {
		try {
			GroupMemberDao.createTable(this.groupModel);
			GroupMemberDao.insertMembers(this.groupModel, this.members);
		} catch (Exception e) {
			this.owner.activity.runOnUiThread(new AddMembersErrorRunnable(this, e));
			// Returning here skips the query and the table drop.
			return;
		}
		List projection = new ArrayList();
		projection.add("name");
		Cursor cursor = GroupMemberDao.queryMembers(this.owner.activity, this.groupModel, CreatePrivacyGroupController.getMemberColumns());
		List members = new ArrayList();
		// A null cursor or an empty result leaves the list empty, and the empty list is still
		// posted.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				members.add(CreatePrivacyGroupController.readMember(cursor));
			} while (cursor.moveToNext());
		}
		CreatePrivacyGroupController.closeQuietly(cursor);
		GroupMemberDao.dropTable(this.groupModel);
		this.owner.activity.runOnUiThread(new ApplyMembersRunnable(this, members));
	}
}
