/*
 * Handles the result of a theme sync. A true result starts a reload from the database with sync
 * set; false posts a ThemeErrorRunnable that reports the error on the handler.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.RequestListener;
import unnamed.ShopRequest;

final class ThemeLoadCheckListener implements RequestListener {
    final ThemeDataLoader loader;

    final ThemeLoadCallback callback;

    ThemeLoadCheckListener(final ThemeDataLoader loader, final ThemeLoadCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onRequestResult(ShopRequest shopRequest, Object result,
            Throwable throwable) {
        // The result must be a non-null Boolean; a null result throws when it is unboxed.
        boolean res = ((Boolean) result).booleanValue();
        if (res) {
            loader.load(callback, true);
        } else {
            final Runnable r = new ThemeErrorRunnable(this, throwable);
            loader.handler.post(r);
        }
    }

}
