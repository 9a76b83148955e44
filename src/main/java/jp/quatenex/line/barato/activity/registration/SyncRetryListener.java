package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

final class SyncRetryListener implements DialogInterface.OnClickListener
{
    final SynchronizeActivity activity;

    SyncRetryListener(SynchronizeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.startSync();
    }
}
