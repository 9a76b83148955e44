/*
 * Sends the new state of the friend-request switch to the server as a settings update each time
 * the switch is toggled. onCheckedChanged shows progress on the host when one was given. It then
 * hands the shared ApiClient an UpdateSettingsTask carrying the flag, the boolean as text and a
 * callback.
 */
package jp.quatenex.line.barato.activity.setting.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.CompoundButton;

import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.util.ActivityContainer;

import unnamed.ApiClient;
import unnamed.SettingFlag;
import unnamed.UpdateSettingsTask;

final class AllowFriendRequestListener
	implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * May be null; in that case no progress is shown before the request.
	 */
	final ActivityContainer callback;
	final Handler handler;
	final Activity activity;
	final SettingButton button;

	AllowFriendRequestListener(ActivityContainer paramDialogHost, Handler paramHandler, Activity paramActivity, SettingButton paramSettingButton)
	{
		this.callback = paramDialogHost;
		this.handler = paramHandler;
		this.activity = paramActivity;
		this.button = paramSettingButton;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
	{
		if (this.callback != null)
			this.callback.showProgress();
		// The callback gets this listener, the handler and the requested value so it can act on
		// the reply; the value travels as "true" or "false".
		ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_ALLOW_FRIEND_REQUEST, String.valueOf(paramBoolean), new AllowFriendRequestCallback(this, this.handler, paramBoolean)));
	}
}
