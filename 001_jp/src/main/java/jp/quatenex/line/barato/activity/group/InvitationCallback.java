package jp.quatenex.line.barato.activity.group;

import android.os.Handler;

import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

/**
 * Hears how joining or declining a group from the invitation dialog went, on the dialog's
 * handler: the dialog closes on success, and a joined group's home opens; on failure the progress closes and the error is shown.
 */
final class InvitationCallback extends WeakHandlerCallback {

    final GroupInvitationDialog dialog;
    final boolean accepting;

    InvitationCallback(Handler handler, GroupInvitationDialog dialog, boolean accepting) {
        super(handler);
        this.dialog = dialog;
        this.accepting = accepting;
    }

    @Override
    public final void onSuccess(ReceiveOperation result) {
        if (dialog.isShowing()) {
            dialog.close();
        }
        if (accepting) {
            dialog.context.startActivity(GroupHomeActivity.createIntent(dialog.context, dialog.groupId, true, null,
                    GroupSourceType.UNDEFINED));
        }
    }

    @Override
    public final void onError(Throwable error) {
        dialog.dismissProgress();
        if (dialog.isShowing()) {
            ErrorDialogs.showErrorDialog(dialog.context, error, null);
        }
    }
}
