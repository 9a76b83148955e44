/*
 * Converts between a purchase's developer-payload JSON and its fields: makePayload writes a
 * version-2 object, and separatePayload reads one back into a DeveloperPayload.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadHelper {

  private static DebugLog sLog = new DebugLog("billing_plugin_google");

  public static String makePayload(String userId, String orderId, String url, String iabVer,
      boolean consume) {
    JSONObject json = new JSONObject();
    try {
      json.put("ver", 2);
      json.put("userId", userId);
      json.put("orderId", orderId);
      json.put("url", url);
      json.put("iabVer", iabVer);
      json.put("consume", consume);
    } catch (JSONException e) {
      sLog.warn("makePayload JSONException");
    }
    return json.toString();
  }

  public static DeveloperPayload separatePayload(String developerPayload) {
    DeveloperPayload payload = new DeveloperPayload();
    try {
      // Malformed input throws here, so every field keeps its default.
      JSONObject json = new JSONObject(developerPayload);
      // getString throws for a missing userId, orderId or url, which ends parsing and leaves the
      // later fields at their DeveloperPayload defaults.
      payload.userId = json.getString("userId");
      payload.nhnOrderId = json.getString("orderId");
      payload.confirmUrl = json.getString("url");
      payload.confirmUrl = json.getString("url");
      // An absent iabVer reads as "2", unlike the DeveloperPayload default of "3".
      payload.iabVersion = json.optString("iabVer", "2");
      payload.consumable = json.optBoolean("consume", BillingConfig.enabled);
    } catch (JSONException e) {
      DebugLog.debug("payload : " + developerPayload);
      sLog.warn("separatePayload JSONException");
    }
    return payload;
  }
}
