package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

/**
 * Closes the error of a failed search by ID and brings back the input page, so the user can try
 * again.
 */
final class ErrorDialogListener implements DialogInterface.OnClickListener {

    final FindFriendByUserIdTask task;

    ErrorDialogListener(FindFriendByUserIdTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.showInputPage();
    }
}
