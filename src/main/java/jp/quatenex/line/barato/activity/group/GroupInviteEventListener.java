package jp.quatenex.line.barato.activity.group;

import android.os.Handler;

import java.util.List;

import unnamed.AccountManager;
import unnamed.HandlerDispatcher;
import unnamed.Operation;
import unnamed.OperationType;
import unnamed.ReceiveOperation;

/**
 * Closes the invite screen, on its handler, when the user left the group or was removed from it.
 */
final class GroupInviteEventListener extends HandlerDispatcher {

    final GroupInviteMemberActivity activity;

    GroupInviteEventListener(GroupInviteMemberActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onOperation(Operation operation) {
        if (operation == null || activity.isFinishing()
                || !GroupInviteMemberActivity.isCurrentGroup(activity, operation.param1)) {
            return;
        }
        if (operation.type == OperationType.NOTIFIED_KICKOUT_FROM_GROUP) {
            List kicked = ReceiveOperation.splitIds(operation.param2);
            if (kicked == null || !kicked.contains(AccountManager.getInstance().getMid())) {
                return;
            }
        }
        activity.finish();
    }
}
