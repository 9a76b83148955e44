package jp.quatenex.line.barato.activity.coin;

import android.view.View;

/**
 * The footer under the last page: looks further back in the history.
 */
final class UsageFooterListener implements View.OnClickListener {
    final CoinHistoryActivity activity;

    UsageFooterListener(CoinHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setUsageFooterLoading(true);
        activity.loadMore();
    }
}
