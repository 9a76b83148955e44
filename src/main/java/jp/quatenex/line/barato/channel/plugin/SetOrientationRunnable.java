/*
 * Applies the stored value as the host activity's requested screen orientation through
 * setRequestedOrientation.
 */
package jp.quatenex.line.barato.channel.plugin;

final class SetOrientationRunnable
  implements Runnable
{
  final ChannelBrowser browser;
  final int numbers;

  SetOrientationRunnable(ChannelBrowser paramChannelBrowser, int paramInt)
  {
    this.browser = paramChannelBrowser;
    this.numbers = paramInt;
  }

  public final void run()
  {
    this.browser.cordova.getActivity().setRequestedOrientation(this.numbers);
  }
}
