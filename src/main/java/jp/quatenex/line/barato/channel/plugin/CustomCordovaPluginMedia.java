/*
 * Wraps Cordova's AudioHandler with the PluginPermissions check. A denied action gets
 * PermissionGate.deniedResult, and an action the superclass did not handle gets INVALID_ACTION.
 * The method returns false only when the superclass throws JSONException.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.media.AudioHandler;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomCordovaPluginMedia extends AudioHandler
{
  public boolean execute(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
  {
    PluginResult localPluginResult = null;
    // The permission check runs before any audio action reaches the superclass.
    boolean allowed = PluginPermissions.isAllowed(this, paramString);
    boolean handled = allowed;
    if (handled)
    {
      try
      {
        handled = super.execute(paramString, paramJSONArray, paramCallbackContext);
      }
      catch (JSONException localJSONException)
      {
        return false;
      }
    }
    else
    {
      // deniedResult is sent as-is, so changing it changes the reply for every denied action.
      localPluginResult = PermissionGate.deniedResult;
    }
    // A handled action is answered by the superclass itself, which may keep the
    // callback open for later status events.
    if (handled)
      return true;
    else if (localPluginResult == null)
      paramCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
    else
      paramCallbackContext.sendPluginResult(localPluginResult);
    return true;
  }
}
