/*
 * Shows the like popup for the current post, offset above the tapped button. If dpToPx maps 1 dp
 * to 1 px, a 48 px anchor gives y = -(48 + 68 - 24) = -92 and x = -10.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.view.View;

import unnamed.DisplayUtils;

final class ShowPopupRunnable implements Runnable {
    final PhotoViewerController controller;
    final View anchor;

    ShowPopupRunnable(PhotoViewerController controller, View anchor) {
        this.controller = controller;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        int offsetX = DisplayUtils.dpToPx(-10.0F);
        int offsetY = -1 *
                (this.anchor.getMeasuredHeight() + DisplayUtils.dpToPx(68.0F) - DisplayUtils.dpToPx(24.0F));
        this.controller.popupMenu.showInLayout(
                this.controller.activity.post, this.anchor, offsetX, offsetY, false);
    }
}
