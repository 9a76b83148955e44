package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.video.LCSVideoPlayerActivity;

import org.apache.cordova.CallbackContext;

/**
 * Plays the page's video full screen; how it ended comes back to NativeUI.onActivityResult.
 */
final class VideoViewerTask implements Runnable
{
	final NativeUI nativeUI;
	final String url;
	final CallbackContext callbackContext;

	VideoViewerTask(NativeUI nativeUI, String url, CallbackContext callbackContext)
	{
		this.nativeUI = nativeUI;
		this.url = url;
		this.callbackContext = callbackContext;
	}

	@Override
	public final void run()
	{
		nativeUI.startPluginActivity(nativeUI,
				LCSVideoPlayerActivity.createIntent(nativeUI.cordova.getActivity(), url, callbackContext.getCallbackId()),
				NativeUI.NATIVE_UI_REQCODE_PREVIEW_VIDEO);
	}
}
