package jp.quatenex.line.barato.activity.coin;

import android.view.View;

final class HistoryPurchaseClickListener implements View.OnClickListener {
    final CoinHistoryActivity activity;

    HistoryPurchaseClickListener(final CoinHistoryActivity activity) {
        this.activity = activity;
    }
    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(final View v) {
        // balance is still null if no valid balance has arrived. The result returns under request
        // code 1.
        this.activity.startActivityForResult(CoinPurchaseActivity.createIntent(this.activity,
                this.activity.balance), 1);
    }
}
