package jp.quatenex.line.barato.activity.main;

import android.view.View;

import jp.quatenex.line.barato.activity.grouphome.GroupHomeDashboardDialog;

import unnamed.ClickDebouncer;

/**
 * The TIMELINE header's middle button: shows the group home dashboard over the timeline's activity.
 */
final class TimelineMiddleClickListener implements View.OnClickListener {
    final MainHeaderManager manager;

    TimelineMiddleClickListener(MainHeaderManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(final View view) {
        if (ClickDebouncer.isNewClickId(1) && manager.timelineHandler != null) {
            GroupHomeDashboardDialog.showDashboard(manager.timelineHandler.getActivity());
            manager.header.getMiddleButton().setSelected(true);
        }
    }
}
