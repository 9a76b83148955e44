/*
 * Ends a profile reload on the profile settings screen. On success or error it hides progress and
 * refreshes, and it skips all of this once the activity is finishing.
 */
package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.ErrorToaster;
import unnamed.WeakHandlerCallback;

final class ProfileRefreshCallback extends WeakHandlerCallback
{

	final SettingsProfileActivity activity;

	ProfileRefreshCallback(SettingsProfileActivity activity, Handler handler)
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
	}

	@Override
	public final void onError(Throwable error)
	{
		if (activity.isFinishing())
			return;

		activity.helper.hideProgress();
		activity.refresh();
		// ErrorToaster handles proxy errors and reports whether it did; any error it does not
		// handle goes to an error dialog instead.
		if (!ErrorToaster.showProxyErrorInActivity(activity, error))
			ErrorDialogs.showErrorDialog(activity, error, null);
	}
}
