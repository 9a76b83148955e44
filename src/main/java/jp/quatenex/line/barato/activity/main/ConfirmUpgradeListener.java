/*
 * Dialog button handler that starts a theme upgrade through MainHandler with the flag false, so
 * cancelling a later retry dialog only resets the setting and applies no theme.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.content.DialogInterface;

import unnamed.Product;

final class ConfirmUpgradeListener
    implements android.content.DialogInterface.OnClickListener
{

    ConfirmUpgradeListener(MainHandler mainhandler, Product product, Activity activity)
    {
        handler = mainhandler;
        theme = product;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        handler.upgradeTheme(theme, false);
        // The toast shows as soon as the upgrade starts, not on its result; the result comes back
        // later as message code 3 or 4.
        MainHandler.showErrorToast(activity, theme);
    }

    final MainHandler handler;
    final Product theme;
    final Activity activity;
}
