package jp.quatenex.line.barato.channel.plugin;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;

/**
 * Asks the launcher to put the channel's shortcut on the home screen and answers the page: OK once
 * the request is sent, ERROR when it could not be.
 */
final class InstallShortcutTask implements Runnable
{
	final LineApi api;
	final Intent intent;
	final CallbackContext callbackContext;

	InstallShortcutTask(LineApi api, Intent intent, CallbackContext callbackContext)
	{
		this.api = api;
		this.intent = intent;
		this.callbackContext = callbackContext;
	}

	@Override
	public final void run()
	{
		try
		{
			api.cordova.getActivity().sendBroadcast(intent);
			callbackContext.sendPluginResult(new PluginResult(Status.OK));
		}
		catch (RuntimeException e)
		{
			callbackContext.sendPluginResult(new PluginResult(Status.ERROR, e.getMessage()));
		}
	}
}
