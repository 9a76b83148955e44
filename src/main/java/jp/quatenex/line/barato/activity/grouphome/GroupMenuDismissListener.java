package jp.quatenex.line.barato.activity.grouphome;

import android.content.DialogInterface;

/**
 * The menu of a long-pressed group closed: the dashboard no longer holds it or its group.
 */
final class GroupMenuDismissListener implements DialogInterface.OnDismissListener {
    final GroupHomeDashboardDialog dialog;

    GroupMenuDismissListener(GroupHomeDashboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (dialog.dialog == dialogInterface) {
            dialog.dialog = null;
            dialog.pendingUserId = null;
        }
    }
}
