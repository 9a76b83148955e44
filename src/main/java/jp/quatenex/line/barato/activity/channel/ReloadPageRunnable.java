/*
 * Posted task that reports its URL as loading to the activity's overlay, together with the
 * activity's app view.
 */
package jp.quatenex.line.barato.activity.channel;

final class ReloadPageRunnable implements Runnable
{
	final ChannelBrowserActivity activity;
	final String tag;
	final String url;
	final int id;

	ReloadPageRunnable(ChannelBrowserActivity activity, int id, String tag, String url)
	{
		this.activity = activity;
		this.id = id;
		this.tag = tag;
		this.url = url;
	}

	public final void run()
	{
		activity.overlay.onPageLoading(activity.getAppView(), url);
	}
}
