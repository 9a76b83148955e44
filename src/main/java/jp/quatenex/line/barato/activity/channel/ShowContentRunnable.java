/*
 * Posted task that switches the activity's overlay to its content view; the overlay must be
 * non-null.
 */
package jp.quatenex.line.barato.activity.channel;

final class ShowContentRunnable implements Runnable
{
	final ChannelBrowserActivity activity;

	ShowContentRunnable(ChannelBrowserActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		activity.overlay.showContent();
	}
}
