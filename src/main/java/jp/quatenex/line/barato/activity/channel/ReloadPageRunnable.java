package jp.quatenex.line.barato.activity.channel;

final class ReloadPageRunnable implements Runnable
{
	final ChannelBrowserActivity activity;
	final String tag;
	final String url;
	final int id;

	ReloadPageRunnable(ChannelBrowserActivity activity, int i, String s, String s1)
	{
		this.activity = activity;
		id = i;
		tag = s;
		url = s1;
	}

	public final void run()
	{
		activity.overlay.onPageLoading(activity.getAppView(), url);
	}
}
