/*
 * Wraps Cordova's CameraLauncher with the PluginPermissions check and picks the reply for each
 * outcome. A denied action gets PermissionGate.deniedResult, and an unhandled one gets
 * INVALID_ACTION. A handled takePicture leaves the callback open for the later photo result. Other
 * handled actions get OK.
 */
package jp.quatenex.line.barato.channel.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.camera.CameraLauncher;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomCordovaPluginCamera extends CameraLauncher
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
        else if (paramString.equals("takePicture"))
        {
          // NO_RESULT with keepCallback keeps the callback open until the picture result is sent.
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
        return false;
      }
    else
      localPluginResult = PermissionGate.deniedResult;
    // The result is sent only when it is non-null, which here depends on deniedResult for denied
    // actions.
    if (localPluginResult != null)
      paramCallbackContext.sendPluginResult(localPluginResult);
    return true;
  }
}
