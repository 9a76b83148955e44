package jp.quatenex.line.barato.channel.plugin;

import android.app.Activity;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;

/**
 * Shows the profile dialog of the user the page named: the own profile for the user's mid, else
 * the friend's. NativeUI keeps the dialog so that it closes when the browser pauses.
 */
final class ShowProfileTask implements Runnable
{
	final NativeUI nativeUI;
	final String mid;

	ShowProfileTask(NativeUI nativeUI, String mid)
	{
		this.nativeUI = nativeUI;
		this.mid = mid;
	}

	@Override
	public final void run()
	{
		Activity activity = nativeUI.cordova.getActivity();
		if (activity.isFinishing())
		{
			return;
		}
		if (nativeUI.profileDialog != null && nativeUI.profileDialog.isShowing())
		{
			nativeUI.profileDialog.dismiss();
		}
		UserProfile profile = AccountManager.getProfile();
		boolean own = profile != null && mid.equals(profile.getMid());
		nativeUI.profileDialog = own ? ProfileDialog.newMyProfileDialog(activity) : ProfileDialog.newFriendDialog(activity, mid);
		nativeUI.profileDialog.show();
	}
}
