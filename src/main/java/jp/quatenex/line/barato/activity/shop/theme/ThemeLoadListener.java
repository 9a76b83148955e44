package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.line.barato.activity.shop.DetailState;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.ErrorCode;
import unnamed.Product;
import unnamed.RequestListener;
import unnamed.ShopException;
import unnamed.ShopRequest;

/**
 * Shows the theme of the detail page once it is loaded, and follows a download of it that already
 * runs. A failed load shows the error view; a shop in maintenance says until when.
 */
final class ThemeLoadListener implements RequestListener {
    final ShopThemeDetailActivity activity;

    ThemeLoadListener(ShopThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestResult(ShopRequest request, final Object response, final Throwable error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (error != null || !(response instanceof Product)) {
                    if (error instanceof ShopException && ((ShopException) error).code == ErrorCode.SERVICE_IN_MAINTENANCE_MODE) {
                        DialogHelper.showExpiryDialog(activity, (ShopException) error);
                    }
                    activity.onShopStateChanged(DetailState.ERROR);
                    return;
                }
                activity.theme = (Product) response;
                activity.showTheme();
                activity.startDownload();
            }
        });
    }
}
