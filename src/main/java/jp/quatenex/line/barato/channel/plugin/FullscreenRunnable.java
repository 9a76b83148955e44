/*
 * Sets or clears FLAG_FULLSCREEN on the browser's host activity window, choosing by the boolean
 * captured at construction.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.view.WindowManager;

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
      this.browser.cordova.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      return;
    }
    this.browser.cordova.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }
}
