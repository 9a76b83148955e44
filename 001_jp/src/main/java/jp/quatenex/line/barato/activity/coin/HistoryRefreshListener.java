package jp.quatenex.line.barato.activity.coin;

import android.view.View;

/**
 * Header refresh action. It marks the screen as refreshing, then reloads the history.
 */
final class HistoryRefreshListener implements View.OnClickListener {
    final CoinHistoryActivity activity;

    HistoryRefreshListener(final CoinHistoryActivity activity) {
        this.activity = activity;
    }
    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(final View v) {
        this.activity.setRefreshing(true);
        this.activity.loadHistory();
    }
}
