/*
 * Wraps Cordova's App plugin with a per-action check from PluginPermissions. A denied action gets
 * PermissionGate.deniedResult. An action the superclass did not handle gets INVALID_ACTION. A
 * handled action gets a plain success. The method returns true except when a JSONException occurs.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.App;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomCordovaPluginApp extends App
{
  public boolean execute(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
  {
    PluginResult localPluginResult = null;
    // The check gets this plugin instance and the action name, so permissions can differ per
    // plugin.
    boolean allowed = PluginPermissions.isAllowed(this, paramString);
    boolean handled = allowed;
    if (handled)
    {
      try
      {
        // keeps the JSONException handler reachable whatever the superclass declares
        if (false)
          throw (JSONException)null;
        handled = super.execute(paramString, paramJSONArray, paramCallbackContext);
      }
      catch (JSONException localJSONException)
      {
        // Only this path returns false. Every other path sends its own result and returns true.
        return false;
      }
    }
    else
    {
      localPluginResult = PermissionGate.deniedResult;
    }
    // A plain success is sent after the superclass handles the action.
    if (handled)
      paramCallbackContext.success();
    else if (localPluginResult == null)
      paramCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
    else
      paramCallbackContext.sendPluginResult(localPluginResult);
    return true;
  }
}
