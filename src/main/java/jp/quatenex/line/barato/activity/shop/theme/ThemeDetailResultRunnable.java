package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.line.barato.activity.shop.DetailState;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.PurchaseOrderResponse;
import unnamed.ShopDataLoader;

/**
 * Shows on the detail page how buying or giving the theme went. A failure is shown in a dialog.
 * After a present the page goes back to the theme; after buying for oneself the theme is loaded
 * again, now owned, so that it can be downloaded.
 */
final class ThemeDetailResultRunnable implements Runnable {
    final ThemeDetailResultListener listener;
    final Throwable error;
    final PurchaseOrderResponse response;

    ThemeDetailResultRunnable(ThemeDetailResultListener listener, Throwable error, PurchaseOrderResponse response) {
        this.listener = listener;
        this.error = error;
        this.response = response;
    }

    @Override
    public final void run() {
        ShopThemeDetailActivity activity = listener.activity;
        if (activity.isFinishing()) {
            return;
        }
        if (error != null) {
            DialogHelper.createErrorDialog(activity, error, null).show();
            return;
        }
        if (listener.reload) {
            activity.onShopStateChanged(DetailState.CONTENT);
            activity.updateActionButton();
        } else {
            ShopDataLoader.getInstance().clearCache(activity.themeId);
            activity.loadThemeData();
        }
    }
}
