/*
 * Retry button of the code 4 dialog. It runs upgradeTheme again with the same product and flag, so
 * another failure posts code 4 again and the dialog returns.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.DialogInterface;

import unnamed.Product;

final class RetryUpgradeListener
    implements android.content.DialogInterface.OnClickListener
{

    RetryUpgradeListener(MainHandler mainhandler, Product product, boolean flag)
    {
        handler = mainhandler;
        theme = product;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        handler.upgradeTheme(theme, flag);
    }

    final MainHandler handler;
    final Product theme;
    final boolean flag;
}
