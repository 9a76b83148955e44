package com.linecorp.linekeep.ui.settings;

import android.content.DialogInterface;

/**
 * The usage could not be loaded: closing the error leaves the settings screen, which has nothing
 * to show.
 */
final class ErrorDialogListener implements DialogInterface.OnClickListener {
    final KeepSettingsActivity activity;

    ErrorDialogListener(KeepSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
