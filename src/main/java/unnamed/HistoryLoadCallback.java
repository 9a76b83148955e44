package unnamed;

import android.view.View;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Receives the call history that CallHistoryLoadTask read and shows it, or the empty view when
 * there is none.
 */
final class HistoryLoadCallback implements Observer {
    final CallHistoryFragment fragment;

    HistoryLoadCallback(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (!(data instanceof List) || fragment.historyAdapter == null) {
            return;
        }
        List calls = (List) data;
        fragment.historyAdapter.clear();
        fragment.historyAdapter.addAll(calls);
        boolean empty = calls.isEmpty();
        fragment.noRecentLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.historyList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
