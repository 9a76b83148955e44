/*
 * On click, puts the my-list activity into its progress state and starts a full theme load with
 * sync set to false, which also syncs with the server.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

final class MyListRefreshListener implements View.OnClickListener
{
    MyListRefreshListener(ShopThemeMyListActivity a)
    {
        super();
        this.activity = a;
    }

    final ShopThemeMyListActivity activity;

    @Override
    public final void onClick(final View v)
    {
        activity.setViewState(ThemeViewState.PROGRESS);
        activity.dataLoader.load(activity, false);
    }

}
