package jp.quatenex.line.barato.activity.main;

import android.view.View;

import unnamed.ClickDebouncer;
import unnamed.NotiCenterDialog;

/**
 * The timeline header's left button: opens the notification center over the timeline's activity.
 */
final class BackButtonClickListener implements View.OnClickListener {
    final MainHeaderManager manager;

    BackButtonClickListener(MainHeaderManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(final View view) {
        if (ClickDebouncer.isNewClickId(1) && manager.timelineHandler != null) {
            manager.header.setLeftButtonNotiCount(0);
            NotiCenterDialog.showNotiCenter(manager.timelineHandler.getActivity());
            manager.header.getLeftButton().setSelected(true);
        }
    }
}
