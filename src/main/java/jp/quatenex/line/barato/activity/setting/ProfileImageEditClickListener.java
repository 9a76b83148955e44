/*
 * Click handler that calls the profile image activity's pickFromGallery.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;

final class ProfileImageEditClickListener implements View.OnClickListener {

	final SettingsGroupProfileImageActivity activity;

	ProfileImageEditClickListener(SettingsGroupProfileImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.pickFromGallery();
	}
}
