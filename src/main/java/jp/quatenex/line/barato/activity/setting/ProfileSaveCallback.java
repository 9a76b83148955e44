/*
 * Ends a profile save. On success it hides progress, refreshes and shows a completion message. On
 * error it hides progress and shows an error dialog without refreshing. Both paths do nothing once
 * the activity is finishing.
 */
package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AccountManager;
import unnamed.ReceiveOperation;
import unnamed.ErrorReporter;
import unnamed.WeakHandlerCallback;

final class ProfileSaveCallback extends WeakHandlerCallback
{
	final SettingsProfileActivity activity;

	ProfileSaveCallback(SettingsProfileActivity activity, Handler handler)
	{
		super(handler);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ReceiveOperation result)
	{
		if (activity.isFinishing())
			return;
			
		activity.helper.hideProgress();
		activity.refresh();
		ErrorReporter.showMessage(R.string.settings_profile_save_complete_message);
	}

	@Override
	public final void onError(Throwable error)
	{
		if (activity.isFinishing())
			return;
			
		activity.helper.hideProgress();
		ErrorDialogs.showErrorDialog(activity, error, null);
	}
}
