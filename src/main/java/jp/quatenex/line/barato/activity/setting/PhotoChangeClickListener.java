/*
 * On a click on the profile photo, logs an analytics event and shows an action sheet of the
 * activity's menu items. The chosen item goes to PhotoOptionsDialogListener.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class PhotoChangeClickListener implements View.OnClickListener
{
	final SettingsProfileActivity activity;

	PhotoChangeClickListener(SettingsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		AnalyticsTracker.getInstance().track(TrackingEvent.MORETAB_SETTINGS_PROFILE_PHOTO, null);
		ActionSheetDialog dialog = (new AlertDialogBuilder(activity)).setItems(activity.getMenuItems(), new PhotoOptionsDialogListener(activity)).create();
		// A touch outside the sheet dismisses it without making a choice.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
