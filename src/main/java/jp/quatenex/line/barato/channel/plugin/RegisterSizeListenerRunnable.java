/*
 * Creates a SizeListener bound to the given Cordova callback, stores it on the browser and
 * installs it on the host ChannelBrowserActivity, replacing any listener installed earlier;
 * ClearSizeListenerRunnable removes it.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import org.apache.cordova.CallbackContext;

final class RegisterSizeListenerRunnable
  implements Runnable
{
  final ChannelBrowser browser;
  final CallbackContext callbackContext;

  RegisterSizeListenerRunnable(ChannelBrowser paramChannelBrowser, CallbackContext paramCallbackContext)
  {
    this.browser = paramChannelBrowser;
    this.callbackContext = paramCallbackContext;
  }

  public final void run()
  {
    this.browser.sizeWatcher = new SizeListener(this.browser, this.callbackContext);
    ((ChannelBrowserActivity)this.browser.cordova.getActivity()).setListener(this.browser.sizeWatcher);
  }
}
