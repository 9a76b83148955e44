/*
 * Wraps Cordova's Device plugin with the PluginPermissions check. A denied action gets
 * PermissionGate.deniedResult, an unhandled one gets INVALID_ACTION, and a handled one gets an
 * extra OK. It returns true except on JSONException.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.device.Device;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomCordovaPluginDevice extends Device
{
  public boolean execute(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
  {
    PluginResult localPluginResult = null;
    if (PluginPermissions.isAllowed(this, paramString))
      try
      {
        // If the superclass throws JSONException, the method returns false without sending a
        // result.
        boolean executed = super.execute(paramString, paramJSONArray, paramCallbackContext);
        if (!executed)
          localPluginResult = new PluginResult(PluginResult.Status.INVALID_ACTION);
        else
          localPluginResult = new PluginResult(PluginResult.Status.OK);
      }
      catch (JSONException localJSONException)
      {
        return false;
      }
    else
      localPluginResult = PermissionGate.deniedResult;
    if (localPluginResult != null)
      paramCallbackContext.sendPluginResult(localPluginResult);
    return true;
  }
}
