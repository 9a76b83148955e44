/*
 * Receives the result of a shop request for a theme's details. Unless the detail activity is
 * finishing, it runs ThemeDetailResultRunnable on the UI thread with the error and the response.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.PurchaseOrderResponse;
import unnamed.RequestListener;
import unnamed.ShopRequest;

final class ThemeDetailResultListener implements RequestListener {

    ThemeDetailResultListener(
            final ShopThemeDetailActivity a,
            final boolean b,
            final String s) {
        super();
        this.activity = a;
        this.reload = b;
        this.themeId = s;
    }

    final ShopThemeDetailActivity activity;
    /**
     * reload and themeId are not read here; the runnable receives this listener along with them.
     */
    final boolean reload;
    final String themeId;

    @Override
    public final void onRequestResult(ShopRequest shopRequest, Object result,
            Throwable throwable) {

        // The result is cast before the finishing check, so it must be a PurchaseOrderResponse or null.
        final PurchaseOrderResponse resp = (PurchaseOrderResponse) result;

        if (activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new ThemeDetailResultRunnable(this, throwable, resp));
    }
    
}
