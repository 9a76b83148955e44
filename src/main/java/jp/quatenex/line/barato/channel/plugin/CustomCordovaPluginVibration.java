/*
 * Wraps Cordova's Vibration plugin with the PluginPermissions check. A handled action gets a plain
 * success, an unhandled one gets INVALID_ACTION, and a denied one gets
 * PermissionGate.deniedResult. The method returns true except on JSONException.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.vibration.Vibration;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomCordovaPluginVibration extends Vibration
{
  public boolean execute(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
  {
    PluginResult localPluginResult = null;
    boolean allowed = PluginPermissions.isAllowed(this, paramString);
    boolean handled = allowed;
    if (handled)
    {
      try
      {
        // handled starts as the permission result and is replaced by the superclass result, so it
        // is true only when the action was allowed and handled.
        handled = super.execute(paramString, paramJSONArray, paramCallbackContext);
      }
      catch (JSONException localJSONException)
      {
        return false;
      }
    }
    else
    {
      localPluginResult = PermissionGate.deniedResult;
    }
    // After a handled action, success is sent here in addition to anything the superclass sent.
    if (handled)
      paramCallbackContext.success();
    else if (localPluginResult == null)
      paramCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
    else
      paramCallbackContext.sendPluginResult(localPluginResult);
    return true;
  }
}
