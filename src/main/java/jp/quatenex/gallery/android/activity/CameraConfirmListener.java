/*
 * Answers a confirm dialog by calling LineGalleryActivity.onClickCamera(), which returns a
 * launchCamera result and finishes the activity.
 */
package jp.quatenex.gallery.android.activity;

import android.content.DialogInterface;

final class CameraConfirmListener implements DialogInterface.OnClickListener {
	final LineGalleryActivity activity;

	CameraConfirmListener(LineGalleryActivity lineGalleryActivity) {
		activity = lineGalleryActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.onClickCamera();
	}
}
