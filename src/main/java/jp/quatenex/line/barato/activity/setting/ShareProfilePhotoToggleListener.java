package jp.quatenex.line.barato.activity.setting;

import android.widget.CompoundButton;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class ShareProfilePhotoToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	final SettingsProfileActivity activity;

	ShareProfilePhotoToggleListener(SettingsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		AnalyticsTracker.getInstance().track(TrackingEvent.MORETAB_SETTINGS_PROFILE_SHAREPROFILEPHOTO, null);
		// The switch goes back to its previous state at once; the change itself is left to
		// postProfileImageToMyHome, called with true as the second flag.
		button.setChecked(!checked);
		activity.postProfileImageToMyHome(checked, true);
	}
}
