package jp.quatenex.line.barato.activity.coin;

import android.view.View;

/**
 * The charge-history footer: loads the next page of the history.
 */
final class ChargeFooterListener implements View.OnClickListener {
    final CoinHistoryActivity activity;

    ChargeFooterListener(CoinHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setChargeFooterLoading(true);
        activity.requestHistory();
    }
}
