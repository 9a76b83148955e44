/*
 * Middle-button handler on the timeline tab. It acts only when ClickDebouncer.isNewClickId(1)
 * returns true and a timeline fragment is registered. It then shows the group-home dashboard over
 * that fragment's activity and marks the middle button selected; otherwise the tap does nothing.
 */
package jp.quatenex.line.barato.activity.main;

import android.view.View;

import jp.quatenex.line.barato.activity.grouphome.GroupHomeDashboardDialog;

import unnamed.ClickDebouncer;

final class GroupHomeClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    GroupHomeClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        if (ClickDebouncer.isNewClickId(1)) {
            if (controller.timeline != null) {
                GroupHomeDashboardDialog.showDashboard(controller.timeline.activity);
                controller.header.getMiddleButton().setSelected(true);
            }
        }
    }
}
