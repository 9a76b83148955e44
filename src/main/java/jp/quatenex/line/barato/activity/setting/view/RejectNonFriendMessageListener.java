/*
 * Turns the reject-non-friend-messages switch into a server settings update. When the switch is
 * toggled, it shows progress on the host if there is one. It then queues an UpdateSettingsTask on
 * the shared ApiClient, with a callback built from this listener and the handler.
 */
package jp.quatenex.line.barato.activity.setting.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.CompoundButton;

import jp.quatenex.line.barato.util.ActivityContainer;

import unnamed.ApiClient;
import unnamed.SettingFlag;
import unnamed.UpdateSettingsTask;

final class RejectNonFriendMessageListener
	implements CompoundButton.OnCheckedChangeListener
{
	final RejectNonFriendMessageButton button;
	/**
	 * Optional; when null, the request is sent without showing progress.
	 */
	final ActivityContainer callback;
	final Handler handler;
	final Activity activity;

	/**
	 * The callback built later receives this listener and the handler only, not the toggled value,
	 * so it reads anything else it needs through these fields.
	 */
	RejectNonFriendMessageListener(RejectNonFriendMessageButton paramRejectNonFriendMessageButton, ActivityContainer paramDialogHost, Handler paramHandler, Activity paramActivity)
	{
		this.button = paramRejectNonFriendMessageButton;
		this.callback = paramDialogHost;
		this.handler = paramHandler;
		this.activity = paramActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
	{
		if (this.callback != null)
			this.callback.showProgress();
		// the setting stores "receive from non-friends", the inverse of the reject switch
		ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_RECV_MESSAGES_FROM_NOT_FRIEND, String.valueOf(!paramBoolean), new RejectNonFriendMessageCallback(this, this.handler)));
	}
}
