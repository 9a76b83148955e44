package com.linecorp.linekeep.ui.main;

import android.content.DialogInterface;

/**
 * Cancelling the spinner shown while Keep loads in select mode gives up the selection: the
 * screen closes.
 */
final class ToastClickListener implements DialogInterface.OnCancelListener
{

    final KeepMainActivity activity;

    ToastClickListener(KeepMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.finish();
    }
}
