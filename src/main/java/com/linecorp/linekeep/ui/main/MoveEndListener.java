package com.linecorp.linekeep.ui.main;

import android.content.Intent;

/**
 * After a photo was taken for Keep, asks the media scanner to index the camera file, so that the
 * photo also shows in the gallery.
 */
final class MoveEndListener extends Thread {
    final KeepMainActivity activity;

    MoveEndListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.cameraTempFile != null) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, activity.cameraTempFile));
        }
    }
}
