/*
 * When the profile dialog closes, starts a new HomeReloadTask for the owner's activity and stores
 * it in headerTask, so the home info is reloaded and the views are redrawn.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.content.DialogInterface;

final class ProfileDialogDismissListener implements android.content.DialogInterface.OnDismissListener
{
    final MyHomeActionListener owner;

    ProfileDialogDismissListener(MyHomeActionListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        owner.activity.headerTask = new HomeReloadTask(owner.activity);
        owner.activity.headerTask.execute(new Void[0]);
    }
}
