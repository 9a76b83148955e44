package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Leaves the app after a failed sync; the saved step stays, so the next start syncs again.
 */
final class SyncExitListener implements DialogInterface.OnClickListener
{
    final SynchronizeActivity activity;

    SyncExitListener(SynchronizeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.moveTaskToBack(true);
        this.activity.finish();
    }
}
