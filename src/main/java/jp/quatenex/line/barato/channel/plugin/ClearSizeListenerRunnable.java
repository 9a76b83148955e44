/*
 * Detaches the size-change listener from the browser's host activity by setting it to null,
 * undoing RegisterSizeListenerRunnable; the cast requires the host to be a ChannelBrowserActivity.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.activity.channel.webcomponent.SizeChangedListener;

final class ClearSizeListenerRunnable
  implements Runnable
{
  final ChannelBrowser browser;

  ClearSizeListenerRunnable(ChannelBrowser paramChannelBrowser)
  {
    this.browser = paramChannelBrowser;
  }

  public final void run()
  {
    ((ChannelBrowserActivity)this.browser.cordova.getActivity()).setListener((SizeChangedListener)null);
  }
}
