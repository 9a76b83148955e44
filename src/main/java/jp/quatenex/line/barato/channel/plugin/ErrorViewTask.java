package jp.quatenex.line.barato.channel.plugin;

import android.webkit.WebViewClient;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

/**
 * Shows the browser's error view for a url the page could not load, as for a load error of the web
 * view; its retry button loads the url again.
 */
final class ErrorViewTask implements Runnable
{
	final NativeUI nativeUI;
	final String failedUrl;

	ErrorViewTask(NativeUI nativeUI, String failedUrl)
	{
		this.nativeUI = nativeUI;
		this.failedUrl = failedUrl;
	}

	@Override
	public final void run()
	{
		((ChannelBrowserActivity) nativeUI.cordova.getActivity()).onReceivedError(WebViewClient.ERROR_UNKNOWN, null, failedUrl);
	}
}
