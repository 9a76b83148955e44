package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

/**
 * The theme detail's purchase button: asks to buy (or give) the theme shown.
 */
final class PurchaseClickListener implements View.OnClickListener {

    final ShopThemeDetailActivity activity;

    PurchaseClickListener(ShopThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPurchaseDialog();
    }
}
