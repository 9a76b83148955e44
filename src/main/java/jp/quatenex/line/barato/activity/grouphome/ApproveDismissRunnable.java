/*
 * Dismisses the loading dialog held by an ApproveCallback when posted from its onFinishedWithPath,
 * without reloading anything.
 */
package jp.quatenex.line.barato.activity.grouphome;

final class ApproveDismissRunnable implements Runnable {
    final ApproveCallback callback;

    ApproveDismissRunnable(ApproveCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.dialog.dismiss();
    }
}
