/*
 * Logs an analytics event and then asks the URL router to open a link built from a fixed prefix
 * and the home app id for the current build type.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.common.access.AppId;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class HomeLinkClickListener implements android.view.View.OnClickListener
{
	final SettingsProfileActivity activity;

	HomeLinkClickListener(SettingsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		AnalyticsTracker.getInstance().track(TrackingEvent.MORETAB_SETTINGS_PROFILE_HOME, null);
		try
		{
			// Any exception from building or opening the link is caught and dropped, so a failure
			// leaves the user on this screen.
			UrlRouter.getInstance().open(activity, (new StringBuilder("line://ch/")).append(AppId.HOME.getIdForBuildType(AppConfig.buildType)).toString(), false);
			return;
		}
		catch (Exception exception)
		{
			
		}
	}	
}
