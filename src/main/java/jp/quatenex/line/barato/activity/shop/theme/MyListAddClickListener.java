/*
 * On click, opens the theme shop's main screen from the my-list activity, using the intent that
 * ShopThemeMainActivity.createIntent builds from the activity's context.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

final class MyListAddClickListener implements View.OnClickListener
{
    MyListAddClickListener(ShopThemeMyListActivity activity)
    {
        super();
        this.activity = activity;
    }

    final ShopThemeMyListActivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.startActivity(ShopThemeMainActivity.createIntent(activity.context));
    }

}
