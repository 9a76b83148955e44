package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import unnamed.ThemeProductManager;

/** Applies a theme that came with the app, then shows it as applied. */
final class ApplyThemeClickListener implements View.OnClickListener {
    final ShopThemeDetailActivity activity;
    final ThemeProductManager themeManager;

    ApplyThemeClickListener(ShopThemeDetailActivity activity, ThemeProductManager themeManager) {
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
