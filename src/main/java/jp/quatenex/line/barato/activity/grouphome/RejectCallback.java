/*
 * Completes a member rejection. When the reject call finishes, it posts work to the activity's
 * handler that dismisses the loading dialog, and on the plain finish path it also reloads the
 * group.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.app.Dialog;

import jp.quatenex.line.barato.common.access.ResultCallback;

final class RejectCallback implements ResultCallback {
    final MemberActionListener memberAction;
    final Dialog dialog;

    RejectCallback(MemberActionListener memberAction, Dialog dialog) {
        this.memberAction = memberAction;
        this.dialog = dialog;
    }

    /**
     * Hands the dialog to a DismissDialogRunnable, which dismisses it and then calls loadGroup(0).
     */
    @Override
    public final void onFinished() {
        DismissDialogRunnable runnable = new DismissDialogRunnable(memberAction.activity);
        runnable.dialog = dialog;
        memberAction.activity.handler.post(runnable);
    }

    /**
     * Only dismisses the dialog; no group reload follows on this path.
     */
    @Override
    public final void onFinishedWithPath(String path) {
        memberAction.activity.handler.post(new RejectDismissRunnable(this));
    }
}
