/*
 * Receives a shop request result for the theme download screen, stores a returned product on the
 * activity, and posts the matching UI update to the main thread.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.Product;
import unnamed.RequestListener;
import unnamed.ShopRequest;

final class DownloadCallback implements RequestListener {
    final ShopThemeDownloadActivity activity;

    DownloadCallback(ShopThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestResult(ShopRequest req, Object data, Throwable error) {
        // The cast runs before the error check, so data must be a Product or null even when the
        // request failed.
        Product theme = (Product) data;

        // An error takes precedence over any data. With no error and no product, nothing is
        // posted.
        if (error != null) {
            activity.runOnUiThread(new DownloadFailRunnable(this));
        }
        else if (theme != null) {
            activity.product = theme;
            activity.runOnUiThread(new DownloadSuccessRunnable(this));
        }
    }
}
