/*
 * Wraps Cordova's Notification dialogs with the PluginPermissions check. For a handled alert,
 * confirm or prompt, the callback stays open so the user's choice can arrive later. Other handled
 * actions get OK, unhandled ones INVALID_ACTION, and denied ones PermissionGate.deniedResult.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.dialogs.Notification;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomCordovaPluginNotification extends Notification
{
  public boolean execute(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
  {
    PluginResult localPluginResult = null;
    if (PluginPermissions.isAllowed(this, paramString))
      try
      {
        boolean executed = super.execute(paramString, paramJSONArray, paramCallbackContext);
        if (!executed)
        {
          localPluginResult = new PluginResult(PluginResult.Status.INVALID_ACTION);
        }
        else if ((paramString.equals("alert")) || (paramString.equals("confirm")) || (paramString.equals("prompt")))
        {
          localPluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
          localPluginResult.setKeepCallback(true);
        }
        else
        {
          localPluginResult = new PluginResult(PluginResult.Status.OK);
        }
      }
      catch (JSONException localJSONException)
      {
        // A JSONException from the superclass returns false without sending a result.
        return false;
      }
    else
      localPluginResult = PermissionGate.deniedResult;
    if (localPluginResult != null)
      paramCallbackContext.sendPluginResult(localPluginResult);
    return true;
  }
}
