package jp.quatenex.line.barato.activity.group;

import android.os.Handler;

import unnamed.HandlerDispatcher;
import unnamed.Operation;

/**
 * Membership changes that reach a group's member list while it shows, on its handler: the list of
 * the group they concern is read again.
 */
final class MemberEventListener extends HandlerDispatcher {

    final GroupMembersActivity activity;

    MemberEventListener(GroupMembersActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onOperation(Operation operation) {
        if (operation != null && !activity.isFinishing()) {
            GroupMembersActivity.refreshIfCurrentGroup(activity, operation.param1);
        }
    }
}
