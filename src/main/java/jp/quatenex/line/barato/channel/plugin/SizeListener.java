/*
 * Forwards each size change of the web component to a Cordova callback as JSON, such as
 * {"width":320,"height":480}.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.webcomponent.SizeChangedListener;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

final class SizeListener
  implements SizeChangedListener
{
  private final CallbackContext callbackContext;
  private final LineCordovaPlugin plugin;

  public SizeListener(LineCordovaPlugin paramLineCordovaPlugin, CallbackContext paramCallbackContext)
  {
    this.plugin = paramLineCordovaPlugin;
    this.callbackContext = paramCallbackContext;
  }

  @Override
  public final void onSizeChanged(int width, int height)
  {
    try
    {
      PluginResult localPluginResult = new PluginResult(PluginResult.Status.OK, new JSONObject().put("width", width).put("height", height));
      // Keeping the callback lets the same JS callback receive every later size change instead of
      // being released after the first.
      localPluginResult.setKeepCallback(true);
      this.callbackContext.sendPluginResult(localPluginResult);
      return;
    }
    catch (JSONException localJSONException)
    {
    }
  }
}
