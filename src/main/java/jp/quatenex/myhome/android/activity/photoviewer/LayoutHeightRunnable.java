/*
 * Sizes the body text view to the root view's bottom minus the photoviewer_oc_height dimension.
 * For example, a root bottom of 1920 px and a dimension of 144 px give a height of 1776 px.
 * resetScroll posts it to the view so the measurements are taken after layout.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

final class LayoutHeightRunnable implements Runnable {
    final PhotoViewerController controller;

    LayoutHeightRunnable(PhotoViewerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        int bottomMargin = this.controller.overlayView.getRootView().getBottom() -
                this.controller.activity.getResources().getDimensionPixelSize(R.dimen.photoviewer_oc_height);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.controller.bodyText.getLayoutParams();
        params.height = bottomMargin;
        this.controller.bodyText.setLayoutParams(params);
    }
}
