/*
 * Hides the guide popup while the list moves and asks it to show on a group post again once
 * scrolling stops.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.widget.AbsListView;
import android.widget.ListView;

final class TimelineScrollListener implements AbsListView.OnScrollListener {

    final TimelineController controller;

    TimelineScrollListener(TimelineController timelineController) {
        controller = timelineController;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int j, int k)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i)
    {
        // The states are AbsListView's: 0 is SCROLL_STATE_IDLE, 1 is TOUCH_SCROLL and 2 is FLING,
        // so both moving states dismiss the popup.
        switch(i)
        {
        default:
            break;

        case 1: // '\001'
        case 2: // '\002'
            controller.popupMenu.dismiss();
            break;

        case 0: // '\0'
            controller.popupMenu.showOnGroupPost((ListView) controller.listView.getRefreshableView());
            break;
        }
    }
}
