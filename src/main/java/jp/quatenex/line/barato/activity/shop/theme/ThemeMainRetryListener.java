/*
 * On click, asks the shop's main theme activity to retry loading through retryLoad.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

final class ThemeMainRetryListener implements View.OnClickListener
{
    
    ThemeMainRetryListener(ShopThemeMainActivity a)
    {
        super();
        activity = a;
    }

    final ShopThemeMainActivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.retryLoad();
    }

}
