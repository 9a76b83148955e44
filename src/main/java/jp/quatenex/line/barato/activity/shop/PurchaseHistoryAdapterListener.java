package jp.quatenex.line.barato.activity.shop;

/**
 * Loads the next page when the list has been scrolled to its last row.
 */
final class PurchaseHistoryAdapterListener implements ShopItemListAdapter.Listener {
    final ShopPurchaseHistoryAcitivty activity;

    PurchaseHistoryAdapterListener(ShopPurchaseHistoryAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItemShown() {
        activity.retryLoad();
    }
}
