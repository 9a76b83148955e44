/*
 * Shares the current product's id through ShareHelper when the view is clicked; act.product must
 * already be set, or getProductId throws.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import unnamed.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
    final ShopThemeDownloadActivity act;

    ShareClickListener(ShopThemeDownloadActivity act) {
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        ShareHelper.getInstance();
        ShareHelper.share(act, act.product.getProductId());
    }
}
