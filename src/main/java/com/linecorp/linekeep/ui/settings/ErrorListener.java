package com.linecorp.linekeep.ui.settings;

import android.content.DialogInterface;

/** The usage could not be loaded: closing the error leaves the usage screen. */
final class ErrorListener implements DialogInterface.OnClickListener {

    final KeepUsageSettingsActivity activity;

    ErrorListener(KeepUsageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
