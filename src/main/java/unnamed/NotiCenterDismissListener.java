package unnamed;

import android.content.DialogInterface;

/**
 * Stops the dismissed dialog's loads, so that no result reaches a closed dialog.
 */
final class NotiCenterDismissListener implements DialogInterface.OnDismissListener {
    private final NotiCenterDialog dialog;

    NotiCenterDismissListener(NotiCenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        synchronized (this.dialog.lock) {
            if (this.dialog.firstRequest != null) {
                this.dialog.firstRequest.cancel(true);
                this.dialog.firstRequest = null;
            }
            if (this.dialog.secondRequest != null) {
                this.dialog.secondRequest.cancel(true);
                this.dialog.secondRequest = null;
            }
        }
    }
}
