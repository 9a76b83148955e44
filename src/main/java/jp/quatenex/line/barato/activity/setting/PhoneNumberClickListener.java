/*
 * Logs an analytics event and starts the intent from LauncherActivity.createIntent for a result.
 * The activity gets the outcome in onActivityResult under request code 114.
 */
package jp.quatenex.line.barato.activity.setting;

import android.app.Activity;
import android.view.View;

import jp.quatenex.line.barato.activity.registration.LauncherActivity;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class PhoneNumberClickListener implements View.OnClickListener {

	final Activity activity;

	PhoneNumberClickListener(Activity activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		AnalyticsTracker.getInstance().track(TrackingEvent.MORETAB_SETTINGS_PROFILE_PHONENUMBER, null);
        activity.startActivityForResult(LauncherActivity.createIntent(activity), 114);
	}
}
