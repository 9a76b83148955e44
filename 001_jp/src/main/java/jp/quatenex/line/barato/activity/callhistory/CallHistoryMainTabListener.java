package jp.quatenex.line.barato.activity.callhistory;

import jp.quatenex.line.barato.activity.main.MainTabEvent;
import jp.quatenex.line.barato.activity.main.MainTabListener;

/**
 * Tapping the call history's tab again while it is in front scrolls the list back to the top.
 */
final class CallHistoryMainTabListener implements MainTabListener {
    final CallHistoryActivity fragment;

    CallHistoryMainTabListener(CallHistoryActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabEvent(MainTabEvent event, Object param) {
        if (event == MainTabEvent.TAP_SELECTED && fragment.recyclerView != null) {
            fragment.recyclerView.smoothScrollToPosition(0);
        }
    }
}
