/*
 * Receives the result of loading the list of selectable profile images. On success it closes
 * dialog 100 and shows the list. On failure it shows a built-in list instead and then reports the
 * error. Both paths are skipped once the activity is finishing.
 */
package jp.quatenex.line.barato.activity.setting;

import unnamed.ProfileImageList;
import unnamed.ProfileImageListener;
import unnamed.ThumbnailRef;

final class ProfileImageUploadCallback implements ProfileImageListener {

	final SettingsGroupProfileImageActivity activity;

	ProfileImageUploadCallback(SettingsGroupProfileImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onListLoaded(ProfileImageList imageList) {
		if (!this.activity.isFinishing()) {
			try {
				// dismissDialog throws IllegalArgumentException when no dialog with this id was
				// shown, so that case is caught.
				this.activity.dismissDialog(100);
			} catch (IllegalArgumentException e) {
				// the dialog was not shown
			}
			this.activity.showImageList(imageList);
		}
	}

	@Override
	public final void onListFailed(Exception e) {
		if (!this.activity.isFinishing()) {
			try {
				this.activity.dismissDialog(100);
			} catch (IllegalArgumentException e2) {
				// the dialog was not shown
			}

			// fall back to the built-in default images
			{
				ProfileImageList imageList = new ProfileImageList();
				// Reads imageKeys and iconResIds in parallel, so both must hold at least
				// imageCount entries; the icon resource id is carried in flags.
				for (int i = 0; i < ProfileImageList.imageCount; i++) {
					ThumbnailRef ref = new ThumbnailRef();
					ref.serviceCode = "public";
					ref.sid = "group";
					ref.oid = ProfileImageList.imageKeys[i];
					ref.flags = ProfileImageList.iconResIds[i];
					imageList.items.add(ref);
				}
				this.activity.showImageList(imageList);
			}
			this.activity.handleError(e);
		}
	}
}
