package jp.quatenex.line.barato.activity.timeline;

import jp.quatenex.line.barato.activity.main.MainEvent;
import jp.quatenex.line.barato.activity.main.MainEventListener;
import jp.quatenex.line.barato.activity.main.MainTab;

/**
 * Follows the main screen's tabs for the timeline: which tab is shown, and a tap on the timeline
 * tab while it is already shown, which scrolls the timeline to its top.
 */
final class TimelineTabListener implements MainEventListener {
    final TimelineFragment fragment;

    TimelineTabListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(MainEvent event, Object param1, Object param2) {
        if (event != MainEvent.TAP_SELECTED && event != MainEvent.TAP_CHANGED) {
            return;
        }
        MainTab tab = (MainTab) param1;
        if (event == MainEvent.TAP_SELECTED && tab == MainTab.TIMELINE && fragment.currentTab == MainTab.TIMELINE
                && fragment.timelineView != null) {
            fragment.scrollToTop();
        }
        fragment.currentTab = tab;
    }
}
