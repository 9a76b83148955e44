package com.linecorp.linekeep.ui.settings;

import android.view.View;

/** Offers the photo upload sizes. */
final class UploadSizeClickListener implements View.OnClickListener {

    final KeepSettingsActivity activity;

    UploadSizeClickListener(KeepSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeepSettingsActivity.showUploadSizeDialog(activity);
    }
}
