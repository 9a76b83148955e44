/*
 * Updates an existing group on a worker thread. The group and both member lists go to
 * ContactApi.updateBuddyGroup. The returned group is saved locally under its id, an update is
 * broadcast and FinishSaveWithMembersRunnable is posted. Any exception posts
 * SaveWithMembersErrorRunnable instead.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.ContactApi;
import unnamed.PrivacyGroupDao;

final class SaveGroupWithMembersTask implements Runnable {
	final List selectedMembers;
	final CreatePrivacyGroupController owner;
	final PrivacyGroup group;
	final List members;

	SaveGroupWithMembersTask(CreatePrivacyGroupController _owner, PrivacyGroup group, List members, List selectedMembers) {
		this.owner = _owner;
		this.group = group;
		this.members = members;
		this.selectedMembers = selectedMembers;
	}

	public final void run() {
		try {
			// The normalized name is written back into the passed PrivacyGroup, so the caller's
			// object changes even if the update then fails.
			this.group.name = this.owner.normalizeGroupName(this.group.name);
			PrivacyGroup middlePrivacy = (PrivacyGroup) ContactApi.updateBuddyGroup(
                    this.group, this.members, this.selectedMembers).data;
			PrivacyGroupDao.saveGroup(middlePrivacy, this.members, this.selectedMembers, middlePrivacy.id);
			PrivacyGroupHelper.sendUpdateBroadcast(this.owner.activity);
			this.owner.activity.runOnUiThread(new FinishSaveWithMembersRunnable(this));
		} catch (Exception e) {
			this.owner.activity.runOnUiThread(new SaveWithMembersErrorRunnable(this, e));
		}
	}
}
