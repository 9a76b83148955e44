/*
 * Answers a confirm dialog by calling LineGalleryActivity.onClickApps(), which returns a
 * launchApps result and finishes the activity.
 */
package jp.quatenex.gallery.android.activity;

import android.content.DialogInterface;

final class AppsConfirmListener implements DialogInterface.OnClickListener {
	final LineGalleryActivity activity;

	AppsConfirmListener(LineGalleryActivity lineGalleryActivity) {
		activity = lineGalleryActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.onClickApps();
	}
}
