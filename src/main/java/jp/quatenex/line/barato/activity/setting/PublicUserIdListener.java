/*
 * Answers the profile settings view's callbacks. An age check request opens the age check dialog
 * with argument 1, and toggling the public user id sends an analytics event and saves the setting.
 */
package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.activity.setting.view.ProfileSettingsListener;
import jp.quatenex.line.barato.util.DialogUtils;

import unnamed.AnalyticsEvent;
import unnamed.EventReporter;
import unnamed.ProfileAttribute;

final class PublicUserIdListener implements ProfileSettingsListener
{
	final SettingsProfileActivity activity;

	PublicUserIdListener(SettingsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAgeCheckRequested()
	{
		DialogUtils.showAgeCheckDialog(activity, 1);
	}

	@Override
	public final void onPublicUserIdToggled(boolean checked)
	{
		EventReporter.newBuilder(AnalyticsEvent.SETTINGS_CLICK_PUBLIC_USER_ID_IN_PROFILE_SETTINGS).send();
		// The boolean is stored as the string "true" or "false".
		activity.updateSetting(ProfileAttribute.ALLOW_SEARCH_BY_USERID, String.valueOf(checked));
	}
}
