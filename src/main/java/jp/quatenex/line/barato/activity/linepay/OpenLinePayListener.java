/*
 * A dialog click listener. On any button it starts the intent that AppLauncher.getMarketIntent
 * builds for one fixed package id, using the activity it was given.
 */
package jp.quatenex.line.barato.activity.linepay;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.util.AppLauncher;

final class OpenLinePayListener
    implements DialogInterface.OnClickListener
{
    final Activity activity;

    OpenLinePayListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        activity.startActivity(AppLauncher.getMarketIntent("com.linecorp.linepay"));
    }
}
