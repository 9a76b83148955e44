/*
 * Dialog button handler that starts LauncherActivity for a result under request code 2, so any
 * code that checks the result depends on this value.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.registration.LauncherActivity;

final class LauncherRequestListener
    implements android.content.DialogInterface.OnClickListener
{

    LauncherRequestListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.startActivityForResult(LauncherActivity.createIntent(activity), 2);
    }

    final MainActivity activity;
}
