/*
 * Wraps Cordova's NetworkManager with the PluginPermissions check. A handled action returns true
 * without another reply. A denied action gets PermissionGate.deniedResult, and an unhandled one
 * gets INVALID_ACTION. No JSONException is caught, and every path returns true.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.networkinformation.NetworkManager;
import org.json.JSONArray;

public class CustomCordovaPluginNetwork extends NetworkManager
{
  public boolean execute(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
  {
    PluginResult localPluginResult = null;
    boolean allowed = PluginPermissions.isAllowed(this, paramString);
    boolean handled = allowed;
    if (handled)
    {
      // When the superclass handles the action, its own reply is the only one sent.
      handled = super.execute(paramString, paramJSONArray, paramCallbackContext);
    }
    else
    {
      localPluginResult = PermissionGate.deniedResult;
    }
    if (handled)
      return true;
    else if (localPluginResult == null)
      paramCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
    else
      paramCallbackContext.sendPluginResult(localPluginResult);
    return true;
  }
}
