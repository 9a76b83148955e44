/*
 * Finishes the Cordova host activity of the given ChannelBrowser when run.
 */
package jp.quatenex.line.barato.channel.plugin;

final class FinishRunnable
  implements Runnable
{
  final ChannelBrowser browser;

  FinishRunnable(ChannelBrowser paramChannelBrowser)
  {
    this.browser = paramChannelBrowser;
  }

  public final void run()
  {
    this.browser.cordova.getActivity().finish();
  }
}
