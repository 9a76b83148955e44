/*
 * Deletes a group on a worker thread, first through ContactApi and then locally through
 * PrivacyGroupDao. It then broadcasts an update and posts FinishDeleteRunnable. If any step
 * throws, the remaining steps are skipped and DeleteErrorRunnable is posted.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import unnamed.ContactApi;
import unnamed.PrivacyGroupDao;

final class DeleteGroupTask implements Runnable {
	final CreatePrivacyGroupController owner;
	final long groupId;

	DeleteGroupTask(CreatePrivacyGroupController _owner, long _groupId) {
		this.owner = _owner;
		this.groupId = _groupId;
	}

	public final void run() {
		try {
			ContactApi.deleteBuddyGroup(this.groupId);
			PrivacyGroupDao.deleteGroup(this.groupId);
			PrivacyGroupHelper.sendUpdateBroadcast(this.owner.activity);
			this.owner.activity.runOnUiThread(new FinishDeleteRunnable(this));
		} catch (Exception e) {
			this.owner.activity.runOnUiThread(new DeleteErrorRunnable(this, e));
		}
	}
}
