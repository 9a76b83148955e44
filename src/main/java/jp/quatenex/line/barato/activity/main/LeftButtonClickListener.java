/*
 * Timeline-tab left-button handler. It acts only when ClickDebouncer.isNewClickId(1) returns true
 * and a timeline fragment is registered. It then zeroes the left badge, opens the notification
 * center over the fragment's activity and marks the left button selected.
 */
package jp.quatenex.line.barato.activity.main;

import android.view.View;

import unnamed.ClickDebouncer;
import unnamed.NotiCenterDialog;

final class LeftButtonClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    LeftButtonClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        if (ClickDebouncer.isNewClickId(1)) {
            if (controller.timeline != null) {
                // The badge is cleared before the dialog opens; refreshTimelineBadge keeps it at 0
                // while the notification center is active.
                controller.header.setLeftButtonNotiCount(0);
                NotiCenterDialog.showNotiCenter(controller.timeline.activity);
                controller.header.getLeftButton().setSelected(true);
            }
        }
    }
}
