package jp.quatenex.line.barato.activity.callhistory;

import jp.quatenex.line.barato.activity.main.MainEvent;
import jp.quatenex.line.barato.activity.main.MainEventListener;

/**
 * Tapping the call history's tab again while it is in front scrolls the list back to the top.
 */
final class CallHistoryMainTabListener implements MainEventListener {
    final CallHistoryActivity fragment;

    CallHistoryMainTabListener(CallHistoryActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(MainEvent event, Object tab, Object previousTab) {
        if (event == MainEvent.TAP_SELECTED && fragment.recyclerView != null) {
            fragment.recyclerView.smoothScrollToPosition(0);
        }
    }
}
