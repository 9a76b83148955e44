/*
 * When clicked, opens CoinPurchaseActivity for the purchase screen's current item with
 * startActivityForResult, so the outcome comes back to the activity under request code 1.
 */
package jp.quatenex.line.barato.activity.coin;

import android.content.Intent;
import android.view.View;

final class ChargeClickListener implements View.OnClickListener {
    final ItemPurchaseActivity activity;

    ChargeClickListener(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(final View v) {
        final Intent intent = CoinPurchaseActivity.createIntent(this.activity.context, this.activity.item);
        this.activity.startActivityForResult(intent, 1);
    }
}
