/*
 * Dismisses the loading dialog held by a RejectCallback when posted from its onFinishedWithPath,
 * without reloading anything.
 */
package jp.quatenex.line.barato.activity.grouphome;

final class RejectDismissRunnable implements Runnable {
    final RejectCallback callback;

    RejectDismissRunnable(RejectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.dialog.dismiss();
    }
}
