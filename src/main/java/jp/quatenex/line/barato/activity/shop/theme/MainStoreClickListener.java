/*
 * Click handler on the theme main screen that opens the shop settings theme intent, passing false
 * to createThemeIntent.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import unnamed.ShopSettingsFragment;

final class MainStoreClickListener implements View.OnClickListener {
    final ShopThemeMainActivity activity;

    MainStoreClickListener(ShopThemeMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View view) {
		activity.startActivity( ShopSettingsFragment.createThemeIntent(activity.context, false));
	}
}
