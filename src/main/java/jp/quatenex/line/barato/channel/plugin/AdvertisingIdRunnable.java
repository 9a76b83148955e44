/*
 * Looks up the advertising ID for the plugin's host activity and reports it to a Cordova callback
 * as JSON. A found pair yields success true with the ID and the tracking flag. A null pair yields
 * success false, which is still delivered through success().
 */
package jp.quatenex.line.barato.channel.plugin;

import android.util.Pair;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker2;

final class AdvertisingIdRunnable
  implements Runnable
{
  final LineApi api;
  final CallbackContext callbackContext;

  AdvertisingIdRunnable(LineApi paramLineApi, CallbackContext paramCallbackContext)
  {
    this.api = paramLineApi;
    this.callbackContext = paramCallbackContext;
  }

  public final void run()
  {
    try
    {
      // The pair's first element is the ID string and its second a Boolean, which is unboxed
      // below.
      Pair localPair = AnalyticsTracker2.getAdvertisingIdPair(this.api.cordova.getActivity());
      if (localPair != null)
      {
        String str = (String)localPair.first;
        boolean bool = ((Boolean)localPair.second).booleanValue();
        JSONObject localJSONObject2 = new JSONObject();
        localJSONObject2.put("success", true);
        localJSONObject2.put("advertisingId", str);
        localJSONObject2.put("tracking", bool);
        this.callbackContext.success(localJSONObject2);
        return;
      }
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("success", false);
      this.callbackContext.success(localJSONObject1);
      return;
    }
    catch (JSONException localJSONException)
    {
    }
  }
}
