package jp.quatenex.line.barato.activity.coin;

import android.view.View;

/**
 * Retry action for the failure area. All work is delegated to showCachedContent.
 */
final class HistoryRetryClickListener implements View.OnClickListener {
    final CoinHistoryActivity activity;

    HistoryRetryClickListener(final CoinHistoryActivity activity) {
        this.activity = activity;
    }
    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(final View v) {
        this.activity.showCachedContent();
    }
}
