/*
 * On confirmation, reads the current chat id from ChatHistoryManager as the group id, shows
 * progress, and runs a LeaveGroupHandler on the shared executor with a LeaveGroupCallback bound to
 * the activity's main handler. With no chat id, the click does nothing and no progress appears.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import unnamed.LeaveGroupHandler;
import unnamed.SharedExecutor;

final class LeaveGroupConfirmListener implements DialogInterface.OnClickListener {
    final ChatHistoryMenuListener chatMenu;

    LeaveGroupConfirmListener(ChatHistoryMenuListener chatMenu) {
        this.chatMenu = chatMenu;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String groupId = ChatHistoryManager.getChatId();
        if (groupId != null) {
            this.chatMenu.activity.helper.showProgress();
            LeaveGroupHandler leaveGroupTask = new LeaveGroupHandler(groupId, new LeaveGroupCallback(this, this.chatMenu.activity.mainHandler));
            SharedExecutor sharedExecutor = SharedExecutor.getInstance();
            sharedExecutor.execute(leaveGroupTask);
        }
    }
}
