/*
 * Button handler of the code 7 dialog, shown when the current theme expires within a week; it
 * sends the user to get or manage themes.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.shop.theme.ShopThemeMainActivity;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeMyListActivity;

import unnamed.AllianceCarrierManager;
import unnamed.FeatureType;

final class ShopLaunchListener
    implements android.content.DialogInterface.OnClickListener
{

    ShopLaunchListener(MainHandler mainhandler, Activity activity)
    {
        handler = mainhandler;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // When the store from AllianceCarrierManager allows PAY_SERVICE, the theme shop's main
        // screen opens. Otherwise the user's own theme list opens, with true as its second
        // argument.
        if (AllianceCarrierManager.getInstance().getStore().isAvailable(FeatureType.PAY_SERVICE))
        {
            activity.startActivity(ShopThemeMainActivity.createIntent(activity));
            return;
        } else
        {
            activity.startActivity(ShopThemeMyListActivity.createIntent(activity, true));
            return;
        }
    }

    final MainHandler handler;
    final Activity activity;
}
