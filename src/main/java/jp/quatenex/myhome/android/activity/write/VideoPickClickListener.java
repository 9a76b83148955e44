/*
 * When the video dialog is confirmed, records in preferences that the video alert has been shown,
 * then starts video capture through the owning gallery helper.
 */
package jp.quatenex.myhome.android.activity.write;

import android.content.DialogInterface;

import jp.quatenex.linecafe.android.helper.AppPrefs;

final class VideoPickClickListener implements DialogInterface.OnClickListener {

    final GalleryHelperForWriting owner;

    VideoPickClickListener(GalleryHelperForWriting galleryhelperforwriting) {
        owner = galleryhelperforwriting;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        AppPrefs.setVideoAlertShown();
        owner.startVideoCapture();
    }
}
