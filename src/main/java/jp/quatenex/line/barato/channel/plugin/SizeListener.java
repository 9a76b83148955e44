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
  public final void onSizeChanged(int paramInt1, int paramInt2)
  {
    try
    {
      PluginResult localPluginResult = new PluginResult(PluginResult.Status.OK, new JSONObject().put("width", paramInt1).put("height", paramInt2));
      localPluginResult.setKeepCallback(true);
      this.callbackContext.sendPluginResult(localPluginResult);
      return;
    }
    catch (JSONException localJSONException)
    {
    }
  }
}
