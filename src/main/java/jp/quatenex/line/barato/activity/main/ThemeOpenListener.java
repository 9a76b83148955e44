/*
 * Button handler of the code 3 dialog, shown after a theme download succeeds. It applies the
 * product's theme by id through ThemeProductManager, using the dialog's activity.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.content.DialogInterface;

import unnamed.Product;
import unnamed.ThemeProductManager;

final class ThemeOpenListener
    implements android.content.DialogInterface.OnClickListener
{

    ThemeOpenListener(MainHandler mainhandler, Activity activity, Product product)
    {
        handler = mainhandler;
        this.activity = activity;
        theme = product;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ThemeProductManager.getInstance();
        ThemeProductManager.applyTheme(activity, theme.getId());
    }

    final MainHandler handler;
    final Activity activity;
    final Product theme;
}
