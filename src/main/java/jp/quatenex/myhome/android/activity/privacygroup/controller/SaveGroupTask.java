/*
 * Creates a group on a worker thread. The owner normalizes the value held in groupId, and that
 * value is sent as the name, with the members, to ContactApi.createBuddyGroup. The returned group
 * is saved locally under its own id, an update is broadcast and FinishSaveRunnable is posted. Any
 * exception posts SaveErrorRunnable instead.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.ContactApi;
import unnamed.PrivacyGroupDao;

final class SaveGroupTask implements Runnable {
	final CreatePrivacyGroupController owner;
	final String groupId;
	final List members;

	SaveGroupTask(CreatePrivacyGroupController _owner, String _groupId, List members) {
		this.owner = _owner;
		this.groupId = _groupId;
		this.members = members;
	}

	public final void run() {
		try {
			PrivacyGroup middlePrivacy = (PrivacyGroup) ContactApi.createBuddyGroup(
                    this.owner.normalizeGroupName(this.groupId), this.members).data;
			
			PrivacyGroupDao.saveGroup(middlePrivacy, this.members, null, middlePrivacy.id);
			PrivacyGroupHelper.sendUpdateBroadcast(this.owner.activity);
			this.owner.activity.runOnUiThread(new FinishSaveRunnable(this));
		} catch (Exception e) {
			this.owner.activity.runOnUiThread(new SaveErrorRunnable(this, e));
		}
	}
}
