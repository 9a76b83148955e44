/*
 * Implements OnSetupFinishedListener for a CoinPurchaseActivity, keeping that activity in a final
 * field; onSetupFinished receives an IabResult and leaves the activity unchanged.
 */
package jp.quatenex.line.barato.activity.coin;

import unnamed.IabResult;
import unnamed.OnSetupFinishedListener;

final class CoinPurchaseListener implements OnSetupFinishedListener {
    final CoinPurchaseActivity activity;
    CoinPurchaseListener(final CoinPurchaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSetupFinished(final IabResult result) {
    }
}
