package jp.quatenex.line.barato.channel.plugin;

import android.content.Intent;

import jp.quatenex.line.barato.activity.setting.SettingsProfileActivity;

import org.apache.cordova.CallbackContext;

/**
 * Opens the profile settings, where the user changes the profile image. The page's callback id
 * goes along, and the result comes back to NativeUI.onActivityResult.
 */
final class ChangeProfileImageTask implements Runnable
{
	final NativeUI nativeUI;
	final CallbackContext callbackContext;

	ChangeProfileImageTask(NativeUI nativeUI, CallbackContext callbackContext)
	{
		this.nativeUI = nativeUI;
		this.callbackContext = callbackContext;
	}

	@Override
	public final void run()
	{
		Intent intent = new Intent(nativeUI.cordova.getActivity(), SettingsProfileActivity.class);
		intent.putExtra("EXTRA_CALLBACK_ID", callbackContext.getCallbackId());
		nativeUI.startPluginActivity(nativeUI, intent, NativeUI.NATIVE_UI_REQCODE_CHANGEPROFILEIMAGE);
	}
}
