package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

/**
 * Closes the "too many searches" notice and brings back the input page of the search.
 */
final class ExcessiveAccessDialogListener implements DialogInterface.OnClickListener {

    final FindFriendByUserIdTask task;

    ExcessiveAccessDialogListener(FindFriendByUserIdTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.showInputPage();
    }
}
