/*
 * Button handler of the code 5 dialog posted after a product check. It applies a fixed theme id
 * through ThemeProductManager, the same id that ThemeStoreListener and UpgradeFinishListener
 * apply.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.content.DialogInterface;

import unnamed.ThemeProductManager;

final class ThemeStoreDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    ThemeStoreDialogListener(MainHandler mainhandler, Activity activity)
    {
        handler = mainhandler;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ThemeProductManager.getInstance();
        ThemeProductManager.applyTheme(activity, "3e261192-3a69-4849-b35d-35aeddd5a368");
    }

    final MainHandler handler;
    final Activity activity;
}
