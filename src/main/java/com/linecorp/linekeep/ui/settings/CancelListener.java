package com.linecorp.linekeep.ui.settings;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog leaves the settings screen.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    final KeepSettingsActivity activity;

    CancelListener(KeepSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
