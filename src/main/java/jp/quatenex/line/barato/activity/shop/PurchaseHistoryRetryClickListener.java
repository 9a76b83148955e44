package jp.quatenex.line.barato.activity.shop;

import android.view.View;

/**
 * The retry view after a failed first page: shows the progress again and reloads the page.
 */
final class PurchaseHistoryRetryClickListener implements View.OnClickListener {
    final ShopPurchaseHistoryAcitivty activity;

    PurchaseHistoryRetryClickListener(ShopPurchaseHistoryAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        activity.footerPlaceholder.setVisibility(View.VISIBLE);
        activity.loadItems();
    }
}
