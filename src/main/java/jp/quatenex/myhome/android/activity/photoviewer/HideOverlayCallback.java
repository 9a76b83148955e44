/*
 * After a save check ends, hides the activity's content view again and re-evaluates whether the
 * save button should be enabled for the current page.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.view.View;

final class HideOverlayCallback implements FinishCallback {
    final PhotoViewerController controller;

    HideOverlayCallback(PhotoViewerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFinished() {
        this.controller.activity.contentView.setVisibility(View.GONE);
        this.controller.updateSaveButton();
    }
}
