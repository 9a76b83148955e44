package jp.quatenex.line.barato.activity.group;

import android.os.Handler;

import unnamed.HandlerDispatcher;
import unnamed.Operation;
import unnamed.OperationType;

/**
 * Membership and profile changes that reach the group form while it is open, on its handler: the
 * form closes when the user left the group being edited, and is read again otherwise.
 */
final class FormEventListener extends HandlerDispatcher {

    final GroupFormActivity activity;

    FormEventListener(GroupFormActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onOperation(Operation operation) {
        if (operation == null || activity.isFinishing()) {
            return;
        }
        if (operation.type == OperationType.LEAVE_GROUP && activity.groupId != null
                && activity.groupId.equals(operation.param1)) {
            activity.finish();
            return;
        }
        activity.refreshForm();
    }
}
