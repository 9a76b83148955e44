package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

final class ThemeMainReloadListener implements View.OnClickListener
{

    ThemeMainReloadListener(ShopThemeMainActivity a)
    {
        super();
        activity = a;
    }

    final ShopThemeMainActivity activity;

    @Override
    public final void onClick(final View v)
    {
        // Hides the error view first, then requests the theme list again.
        activity.showErrorView(false);
        activity.loadNextPage();
    }
}
