/*
 * Click handler that calls the profile image activity's takePhoto.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;

final class ProfileImageActionClickListener implements View.OnClickListener {

	final SettingsGroupProfileImageActivity activity;

	ProfileImageActionClickListener(SettingsGroupProfileImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.takePhoto();
	}
}
