/*
 * Carries out member actions chosen in the group home. Approve, reject and block each create a
 * loading dialog and call the access service with the buddy's profile id and a callback that later
 * dismisses that dialog. The chat-history action instead starts a spam report for the buddy in the
 * current home.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.app.Dialog;

import jp.quatenex.grouphome.android.view.MemberActionCallback;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryResultHandler;
import jp.quatenex.line.barato.common.access.AccessManager;

import unnamed.Buddy;
import unnamed.ListDialogs;

final class MemberActionListener implements MemberActionCallback {
    final GroupHomeActivity activity;

    MemberActionListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void approveMember(Buddy buddy) {
        Dialog dialog = ListDialogs.createLoadingDialog(activity);
        AccessManager.getService().sendFriendRequest(buddy.getProfileId(), new ApproveCallback(this, dialog));
    }

    @Override
    public final void rejectMember(Buddy buddy) {
        Dialog dialog = ListDialogs.createLoadingDialog(activity);
        AccessManager.getService().rejectFriendRequest(buddy.getProfileId(), new RejectCallback(this, dialog));
    }

    /**
     * Blocking is done through the service's removeFriend call.
     */
    @Override
    public final void blockMember(Buddy buddy) {
        Dialog dialog = ListDialogs.createLoadingDialog(activity);
        AccessManager.getService().removeFriend(buddy.getProfileId(), new BlockCallback(this, dialog));
    }

    /**
     * Needs postContext to be set, since its mid is read directly.
     */
    @Override
    public final void openChatHistory(Buddy buddy) {
        ChatHistoryResultHandler.startReportSpammer(activity, buddy.getProfileId(), activity.postContext.mid);
    }
}
