/*
 * Runs on the UI thread after a successful group fetch and decides what the user sees. The local
 * group record is checked first: a NORMAL group opens the group home screen, and a RECOMMENDED one
 * opens the invitation dialog in local mode. Without either, a group that prevents joining by
 * ticket shows the invalid-link message. Otherwise, the invitation dialog opens in ticket mode on
 * the fetched Group.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Intent;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.BuddyEntry;
import unnamed.BuddyVisibility;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.GroupDatabase;
import unnamed.Group;

final class GroupFetchSuccessRunnable implements Runnable {
    final FetchGroupTask parent;
    final Group group;
    
    GroupFetchSuccessRunnable(final FetchGroupTask parent, final Group group) {
        this.parent = parent;
        this.group = group;
    }
    
    @Override
    public final void run() {
        // A finishing activity gets no dialog or new screen.
        if (this.parent.activity.isFinishing()) {
            return;
        }
        this.parent.activity.helper.hideProgress();
        // The local record, not the fetched Group, decides the first two branches.
        BuddyEntry groupInfo = GroupDatabase.getGroup(this.group.id);
        if (groupInfo != null &&  groupInfo.getStatus() == BuddyVisibility.NORMAL) {
            Intent intent;
            intent = GroupHomeActivity.createIntent(this.parent.activity.context, 
                    this.group.id,
                    true,
                    null,
                    GroupSourceType.UNDEFINED);
            this.parent.activity.context.startActivity(intent);
            // The accept activity finishes after starting the group home, so Back does not return
            // to it.
            this.parent.activity.finish();
        } else if (groupInfo != null && groupInfo.getStatus() == BuddyVisibility.RECOMMENDED) {
        	this.parent.activity.acceptDialog =
        			new GroupInvitationDialog(this.parent.activity, groupInfo.getBuddyId());
        	// Each dialog shares the activity's dismissListener.
        	this.parent.activity.acceptDialog.setOnDismissListener(this.parent.activity.dismissListener);
        	this.parent.activity.acceptDialog.show();
        } else if (this.group.preventJoinByTicket) {
            DialogUtil.showMessage(this.parent.activity.context, R.string.line_imagecfg_invalid_link, this.parent.activity.errorListener);
        } else {
        	// The fetched id is passed as the inviter argument; when it is non-null, the dialog is
        	// in ticket mode and Join runs JoinGroupTask.
        	this.parent.activity.acceptDialog =
        			new GroupInvitationDialog(this.parent.activity, this.group, this.parent.mid);
        	this.parent.activity.acceptDialog.setOnDismissListener(this.parent.activity.dismissListener);
        	this.parent.activity.acceptDialog.show();
        }
    }
}
