package com.linecorp.linekeep.ui.main;

import android.content.DialogInterface;

/** The OK of the "device storage is full" notice: Keep cannot work, so the screen closes. */
final class StorageFullConfirmListener implements DialogInterface.OnClickListener {

    final KeepMainActivity activity;

    StorageFullConfirmListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
