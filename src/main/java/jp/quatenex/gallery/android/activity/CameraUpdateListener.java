package jp.quatenex.gallery.android.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update button of the "camera app too old" dialog opens the app's store page.
 */
final class CameraUpdateListener implements DialogInterface.OnClickListener {

    final ChatPhotoDetailActivity activity;

    CameraUpdateListener(ChatPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.quatenex.linecamera.android")));
        } catch (ActivityNotFoundException e) {
            activity.showLineCameraInstallPrompt();
        }
    }
}
