package jp.quatenex.line.barato.channel.plugin;

final class FullscreenRunnable
  implements Runnable
{
  final ChannelBrowser browser;
  final boolean fullscreen;

  FullscreenRunnable(ChannelBrowser paramChannelBrowser, boolean paramBoolean)
  {
    this.browser = paramChannelBrowser;
    this.fullscreen = paramBoolean;
  }

  public final void run()
  {
    if (!this.fullscreen)
    {
      this.browser.cordova.getActivity().getWindow().addFlags(1024);
      return;
    }
    this.browser.cordova.getActivity().getWindow().clearFlags(1024);
  }
}
