package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.Product;
import unnamed.RequestListener;
import unnamed.ShopRequest;

/**
 * Takes the theme the download screen read again: the screen shows it, or shows why it could not
 * be read.
 */
final class ThemeDetailHolder implements RequestListener {
    final ShopThemeDownloadActivity activity;

    ThemeDetailHolder(ShopThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestResult(ShopRequest request, Object response, Throwable error) {
        if (error != null || !(response instanceof Product)) {
            activity.runOnUiThread(new ErrorReportRunnable(this, error));
            return;
        }
        activity.product = (Product) response;
        activity.runOnUiThread(new ThemeRefreshRunnable(this));
    }
}
