/*
 * Confirm-button handler for the error dialog; any click finishes the activity of the controller
 * held by the ErrorDialogTask.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    final ErrorDialogTask task;

    DialogClickListener(ErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.controller.finishActivity();
    }
}
