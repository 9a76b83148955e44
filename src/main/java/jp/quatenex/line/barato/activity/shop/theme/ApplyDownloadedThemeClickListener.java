package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import unnamed.ThemeProductManager;

/** Applies a downloaded theme at its installed version, then shows it as applied. */
final class ApplyDownloadedThemeClickListener implements View.OnClickListener {
    final ShopThemeDetailActivity activity;
    final ThemeProductManager themeManager;

    ApplyDownloadedThemeClickListener(ShopThemeDetailActivity activity, ThemeProductManager themeManager) {
        this.activity = activity;
        this.themeManager = themeManager;
    }

    @Override
    public final void onClick(View view) {
        if (activity.theme != null) {
            ThemeProductManager.applyTheme(activity, activity.theme.productId);
            activity.updateActionButton();
        }
    }
}
