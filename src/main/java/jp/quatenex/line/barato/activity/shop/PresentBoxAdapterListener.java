package jp.quatenex.line.barato.activity.shop;

/**
 * Loads the next page when the list has been scrolled to its last row.
 */
final class PresentBoxAdapterListener implements ShopItemListAdapter.Listener {
    final ShopPresentBoxActivity activity;

    PresentBoxAdapterListener(ShopPresentBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItemShown() {
        activity.retryLoad();
    }
}
