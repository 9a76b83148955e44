package com.linecorp.linekeep.ui.main;

import android.content.DialogInterface;

import unnamed.KeepContext;

/** The OK of the video length notice: not shown again, and the camera starts recording. */
final class VideoLimitConfirmListener implements DialogInterface.OnClickListener {

    final KeepMainActivity activity;

    VideoLimitConfirmListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KeepContext.setVideoLimitWarningShown();
        activity.startVideoCapture();
    }
}
