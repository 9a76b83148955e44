/*
 * Passes the stored width and height to setLayoutSize on the host ChannelBrowserActivity; the cast
 * requires the browser's activity to be that type.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

final class ResizeRunnable
  implements Runnable
{
  final ChannelBrowser browser;
  final int height;
  final int width;

  ResizeRunnable(ChannelBrowser paramChannelBrowser, int width, int height)
  {
    this.browser = paramChannelBrowser;
    this.width = width;
    this.height = height;
  }

  public final void run()
  {
    ChannelBrowserActivity localChannelBrowserActivity = (ChannelBrowserActivity)this.browser.cordova.getActivity();
    localChannelBrowserActivity.setLayoutSize(this.width, this.height);
  }
}
