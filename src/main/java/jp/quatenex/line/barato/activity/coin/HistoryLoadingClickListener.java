/*
 * When clicked, switches CoinHistoryActivity to the LOADING state and then asks it to request
 * history; the state is set first so the loading view is up before the request starts.
 */
package jp.quatenex.line.barato.activity.coin;

import android.view.View;

final class HistoryLoadingClickListener implements View.OnClickListener {
    final CoinHistoryActivity activity;

    HistoryLoadingClickListener(final CoinHistoryActivity activity) {
        this.activity = activity;
    }
    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(final View v) {
        this.activity.showState(HistoryState.LOADING);
        this.activity.requestHistory();
    }
}
