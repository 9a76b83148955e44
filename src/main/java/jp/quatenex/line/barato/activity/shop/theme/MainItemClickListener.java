/*
 * Handles theme shop list events: it asks for the next page when more items are needed, and opens
 * the detail screen for a tapped product.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.line.barato.activity.shop.ShopListListener;

import unnamed.Product;
import unnamed.ShopDataLoader;

final class MainItemClickListener extends ShopListListener {
    final ShopThemeMainActivity activity;

    MainItemClickListener(ShopThemeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.loadNextPage();
    }

    @Override
    public final void onItemClick(Object item) {
        Product theme;

        // Taps on anything that is not a Product, including null, are ignored.
        if (item != null && (item instanceof Product)) {
            theme = (Product)item;

            // Stores the product in the shared ShopDataLoader instance before starting the detail
            // screen, which receives only the product id.
            ShopDataLoader.getInstance().put(theme, false);
            activity.startActivity(ShopThemeDetailActivity.createIntent(activity.context, theme.getProductId(), true, false));
        }
    }
}
