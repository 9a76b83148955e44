package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

/** A tap on the theme list's error view loads the page that failed again. */
final class ErrorRetryListener implements View.OnClickListener {
    final ShopThemeMainActivity activity;

    ErrorRetryListener(ShopThemeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showErrorView(false);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadNextPage();
    }
}
