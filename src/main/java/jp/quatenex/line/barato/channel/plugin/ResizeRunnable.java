package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

final class ResizeRunnable
  implements Runnable
{
  final ChannelBrowser browser;
  final int height;
  final int width;

  ResizeRunnable(ChannelBrowser paramChannelBrowser, int paramInt1, int paramInt2)
  {
    this.browser = paramChannelBrowser;
    this.width = paramInt1;
    this.height = paramInt2;
  }

  public final void run()
  {
    ChannelBrowserActivity localChannelBrowserActivity = (ChannelBrowserActivity)this.browser.cordova.getActivity();
    int i = this.width;
    int j = this.height;
    localChannelBrowserActivity.setLayoutSize(i, j);
  }
}
