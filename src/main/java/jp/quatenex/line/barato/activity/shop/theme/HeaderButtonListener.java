package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

/**
 * The theme shop header's settings button: opens the list of the user's themes.
 */
final class HeaderButtonListener implements View.OnClickListener {
    final ShopThemeMainTabActivity activity;

    HeaderButtonListener(ShopThemeMainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(ShopThemeMyListActivity.createIntent(activity, false));
    }
}
