/*
 * Turns a shake event into a call on ChannelBrowser, handing it the stored Cordova callback so the
 * browser can deliver its pending result when the device is shaken.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.util.ShakeListener;

import org.apache.cordova.CallbackContext;

final class BrowserReadyCallback
  implements ShakeListener
{
  final ChannelBrowser browser;
  final CallbackContext callbackContext;

  BrowserReadyCallback(ChannelBrowser paramChannelBrowser, CallbackContext paramCallbackContext)
  {
    this.browser = paramChannelBrowser;
    this.callbackContext = paramCallbackContext;
  }

  @Override
  public final void onShake()
  {
    this.browser.sendPendingResult(this.callbackContext);
  }
}
