/*
 * Ends a profile update. Either outcome hides progress and refreshes the screen unless the
 * activity is finishing, and an error dialog follows only when the flag given at construction was
 * true.
 */
package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

final class ProfileUpdateCallback extends WeakHandlerCallback
{
	final SettingsProfileActivity activity;
	final boolean showError;

	ProfileUpdateCallback(SettingsProfileActivity activity, Handler handler, boolean flag)
	{
		super(handler);
	    this.activity = activity;
	    this.showError = flag;
	}

	@Override
	public final void onSuccess(ReceiveOperation result)
	{
		if (activity.isFinishing())
			return;
			
		activity.helper.hideProgress();
		activity.refresh();
	}

	@Override
	public final void onError(Throwable error)
	{
		if (activity.isFinishing())
			return;
		activity.helper.hideProgress();
	    activity.refresh();
	    // The dialog is built on activity.context rather than on the activity itself.
	    if (showError)
	        ErrorDialogs.showErrorDialog(activity.context, error, null);		
	}
}
