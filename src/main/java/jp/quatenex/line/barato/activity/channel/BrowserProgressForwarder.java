/*
 * Forwards web-view size changes to the activity's listener field, doing nothing while that field
 * is null. Both values pass through unchanged.
 */
package jp.quatenex.line.barato.activity.channel;

import jp.quatenex.line.barato.activity.channel.webcomponent.SizeChangedListener;

final class BrowserProgressForwarder implements SizeChangedListener
{
	final ChannelBrowserActivity activity;

	BrowserProgressForwarder(ChannelBrowserActivity activity)
	{
		this.activity = activity;
	}

	public final void onSizeChanged(int i, int j)
	{
		if (activity.listener != null)
			activity.listener.onSizeChanged(i, j);
	}
}
