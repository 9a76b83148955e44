/*
 * Posted task that passes a finished page's WebView and URL to the activity's overlay, skipping
 * the call when there is no overlay.
 */
package jp.quatenex.line.barato.activity.channel;

import android.webkit.WebView;

final class PageLoadRunnable implements Runnable
{
	final ChannelBrowserActivity activity;
	final WebView webView;
	final String url;

	PageLoadRunnable(ChannelBrowserActivity activity, WebView webView, String url)
	{
		this.activity = activity;
		this.webView = webView;
		this.url = url;
	}

	public final void run()
	{
		if (activity.overlay != null)
			activity.overlay.onPageFinished(webView, url);
	}
}
