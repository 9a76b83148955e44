package jp.quatenex.line.barato.activity.coin;

import android.view.View;

/**
 * Header refresh action. It shows the loading state, then reloads the history.
 */
final class HistoryRefreshListener implements View.OnClickListener {
    final CoinHistoryActivity activity;

    HistoryRefreshListener(final CoinHistoryActivity activity) {
        this.activity = activity;
    }
    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(final View v) {
        this.activity.showState(HistoryState.LOADING);
        this.activity.resetAndLoad();
    }
}
