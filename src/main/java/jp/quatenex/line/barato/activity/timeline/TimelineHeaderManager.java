package jp.quatenex.line.barato.activity.timeline;

import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.main.MainHeaderManager;
import jp.quatenex.line.barato.activity.main.MainTab;

/**
 * The header of a timeline shown outside the main screen: the same buttons as the main screen's
 * timeline tab (write, search, notices), on the timeline's own header.
 */
final class TimelineHeaderManager extends MainHeaderManager {
    final TimelineFragment fragment;

    TimelineHeaderManager(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    final void init(ViewGroup rootView) {
        bindViews(rootView);
        screenType = MainTab.TIMELINE;
        setTimelineMiddleButton();
        updateTimelineNotiCount();
        setTimelineHandler(fragment);
    }
}
