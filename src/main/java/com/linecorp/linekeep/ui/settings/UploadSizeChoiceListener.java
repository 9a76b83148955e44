package com.linecorp.linekeep.ui.settings;

import android.content.DialogInterface;

import unnamed.KeepContext;

/** Keeps the chosen upload size (rows in ImageUploadSize.index order) and shows it. */
final class UploadSizeChoiceListener implements DialogInterface.OnClickListener {

    final KeepSettingsActivity activity;

    UploadSizeChoiceListener(KeepSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KeepSettingOptions.ImageUploadSize size = KeepSettingOptions.ImageUploadSize.fromIndex(which);
        KeepContext.getUserSettings().setImageUploadSize(size);
        KeepSettingsActivity.trackUploadSize(size);
        activity.uploadSizeView.setText(activity.getUploadSizeLabel());
        dialog.dismiss();
    }
}
