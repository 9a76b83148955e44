/*
 * Button handler of the code 6 dialog, shown for another downloaded theme that expires soon.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.Product;
import unnamed.ThemeProductManager;

final class ThemeRemoveListener
    implements android.content.DialogInterface.OnClickListener
{

    ThemeRemoveListener(MainHandler mainhandler, Product product, Activity activity)
    {
        handler = mainhandler;
        theme = product;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // When both the status and the latest version are above 0, it asks again, and the confirm
        // button starts an upgrade through ConfirmUpgradeListener. Otherwise the theme is applied
        // by id at once; for example, a latest version of -1 skips the question.
        if (theme.getStatus() > 0 && theme.getLatestVersion() > 0L)
        {
            DialogUtil.createAndShowDialog(activity, null, activity.getString(2131167868), Integer.valueOf(2131167796), new ConfirmUpgradeListener(handler, theme, activity), Integer.valueOf(2131166262), null, true);
            return;
        } else
        {
            ThemeProductManager.getInstance();
            ThemeProductManager.applyTheme(activity, theme.getId());
            return;
        }
    }

    final MainHandler handler;
    final Product theme;
    final Activity activity;
}
