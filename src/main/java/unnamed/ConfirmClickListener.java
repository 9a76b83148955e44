package unnamed;

import android.content.DialogInterface;

/**
 * The confirm button of an in-call alert: closes the alert.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FreeCallController controller;

    ConfirmClickListener(FreeCallController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        controller.dismissDialog2();
    }
}
