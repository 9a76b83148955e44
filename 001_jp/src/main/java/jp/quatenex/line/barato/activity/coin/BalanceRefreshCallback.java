package jp.quatenex.line.barato.activity.coin;

import unnamed.PurchaseCallback;
import jp.quatenex.line.barato.model.CoinHistoryPage;

/**
 * Takes the new balance from the coin history page loaded after a charge, and has the purchase
 * screen show it (message 1).
 */
final class BalanceRefreshCallback implements PurchaseCallback {
    final ItemPurchaseActivity activity;

    BalanceRefreshCallback(ItemPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHistoryLoaded(CoinHistoryPage page) {
        if (page.balance == null) {
            activity.handler.sendEmptyMessage(3);
            return;
        }
        activity.item = page.balance;
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onHistoryFailed(Throwable error) {
        activity.handleError(error instanceof Exception ? (Exception) error : new Exception(error));
    }
}
