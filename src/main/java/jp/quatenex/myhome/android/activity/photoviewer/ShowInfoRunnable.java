/*
 * Runnable that opens the bottom bar with show(true); the more button hands it to the share
 * dialog.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

final class ShowInfoRunnable implements Runnable {
    final PhotoViewerController controller;

    ShowInfoRunnable(PhotoViewerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.showInfo(true);
    }
}
