/*
 * Dismisses the loading dialog held by a BlockCallback when posted from its onFinishedWithPath,
 * without reloading anything.
 */
package jp.quatenex.line.barato.activity.grouphome;

final class BlockDismissRunnable implements Runnable {
    final BlockCallback callback;

    BlockDismissRunnable(BlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.dialog.dismiss();
    }
}
