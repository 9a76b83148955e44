/*
 * Dialog button handler for the code 2 dialog, shown when the current theme's latest version is
 * negative. It opens ShopThemeMyListActivity from the given activity, passing true as the intent's
 * second argument.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.shop.theme.ShopThemeMyListActivity;

final class OpenMyListListener
    implements android.content.DialogInterface.OnClickListener
{

    OpenMyListListener(MainHandler mainhandler, Activity activity)
    {
        handler = mainhandler;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.startActivity(ShopThemeMyListActivity.createIntent(activity, true));
    }

    final MainHandler handler;
    final Activity activity;
}
