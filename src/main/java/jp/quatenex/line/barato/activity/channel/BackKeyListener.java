/*
 * Routes the back key pressed inside a ChannelWebView to the activity's onBackPressed.
 */
package jp.quatenex.line.barato.activity.channel;

import android.view.KeyEvent;
import android.view.View;

import jp.quatenex.line.barato.activity.channel.webcomponent.ChannelWebView;

final class BackKeyListener implements android.view.View.OnKeyListener
{
	final ChannelBrowserActivity activity;

	BackKeyListener(ChannelBrowserActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onKey(View view, int i, KeyEvent keyevent)
	{
		// Both the down and up events are consumed so the web view handles neither, but the action
		// runs only on up, so it happens once per press.
		if ((view instanceof ChannelWebView) && i == KeyEvent.KEYCODE_BACK)
		{
			if (keyevent.getAction() == KeyEvent.ACTION_UP)
				activity.onBackPressed();
			return true;
		} 
		return false;
	}
}
