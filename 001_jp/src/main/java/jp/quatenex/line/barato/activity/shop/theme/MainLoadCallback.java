package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.RequestListener;
import unnamed.ShopRequest;
import unnamed.ThemeListResponse;

final class MainLoadCallback implements RequestListener {
    final ShopThemeMainActivity activity;

    MainLoadCallback(ShopThemeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestResult(ShopRequest request, Object result, Throwable error) {
        ThemeListResponse res = (ThemeListResponse) result;
        // isLoading is cleared on the callback thread, before the result is applied on the UI
        // thread.
        activity.isLoading.set(false);

        // Both the error and the result, which may be null, are passed to the UI runnable.
        activity.runOnUiThread(new ThemeLoadResultRunnable(this, error, res));
    }
}
