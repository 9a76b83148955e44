package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

/**
 * The retry view of the theme shop's tab screen: hides itself and loads the showcases again.
 */
final class RetryErrorClickListener implements View.OnClickListener {

    final ShopThemeMainTabActivity activity;

    RetryErrorClickListener(ShopThemeMainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShopThemeMainTabActivity.showRetryErrorView(activity, false);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadShowcases();
    }
}
