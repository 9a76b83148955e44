package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.RequestListener;
import unnamed.ShopRequest;
import unnamed.Showcase;

final class MainLoadCallback implements RequestListener {
    final ShopThemeMainActivity activity;

    MainLoadCallback(ShopThemeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestResult(ShopRequest request, Object result, Throwable error) {
        Showcase res = result instanceof Showcase ? (Showcase) result : null;
        // requesting is cleared on the callback thread, before the result is applied on the UI
        // thread.
        activity.requesting.set(false);

        // Both the error and the result, which may be null, are passed to the UI runnable.
        activity.runOnUiThread(new ThemeLoadResultRunnable(this, error, res));
    }
}
