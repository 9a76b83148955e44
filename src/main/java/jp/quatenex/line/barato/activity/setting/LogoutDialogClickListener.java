package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

import unnamed.AppPrivacySettings;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener
{
	final SettingsProfileActivity activity;

	LogoutDialogClickListener(SettingsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Any button turns photo sharing on without an error dialog, then records the home post
		// check locally.
		activity.postProfileImageToMyHome(true, false);
		AppPrivacySettings.markProfileImagePostHomeLocalChecked();
	}
}
