/*
 * Refreshes the profile settings activity whenever a broadcast arrives, unless the activity is
 * already finishing, in which case the broadcast is ignored.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ProfileActivityReceiver extends BroadcastReceiver
{
	final SettingsProfileActivity activity;
	
	ProfileActivityReceiver(SettingsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (activity.isFinishing())
			return;
		
		activity.refresh();
	}
}
