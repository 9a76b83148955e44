package unnamed;

import android.content.DialogInterface;

/**
 * Cancelling the no-response dialog ends the call screen, as its last item does.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    final FreeCallController controller;

    CancelListener(FreeCallController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        controller.finishActivity();
        controller.dismissDialog2();
    }
}
