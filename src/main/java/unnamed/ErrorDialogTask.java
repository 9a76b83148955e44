/*
 * Runnable posted to the controller's handler that shows a non-cancelable error dialog whose
 * confirm button finishes the activity. It stores the dialog in the controller so dismissDialog
 * can close it later.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.WindowManager;

final class ErrorDialogTask implements Runnable {
    final VoipSessionController controller;
    final String message;

    ErrorDialogTask(VoipSessionController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public final void run() {
        // There is nothing to show on when the activity is missing or finishing.
        if (controller.activity == null || controller.activity.isFinishing()) {
            return;
        }
        try {
            controller.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // A second dialog is never stacked on one already showing; the activity is finished
            // instead.
            if (controller.errorDialog != null && controller.errorDialog.isShowing()) {
                controller.finishActivity();
                return;
            }
            controller.errorDialog = new AlertDialog.Builder(controller.activity)
                .setMessage(message)
                .setPositiveButton(StringResourceIds.confirm, new DialogClickListener(this))
                .setCancelable(false).create();
            if (controller.errorDialog != null && !controller.errorDialog.isShowing()) {
                controller.errorDialog.show();
            } else {
                controller.finishActivity();
            }
        }
        catch (Exception e) {
        }
        catch (Error e) {
        }
    }
}
