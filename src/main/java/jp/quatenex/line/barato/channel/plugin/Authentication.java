/*
 * Cordova plugin that gives web content the signed-in user's profile, session details and channel
 * access tokens. runAction dispatches on the action name. getSessionInfo and getProfile answer at
 * once with JSON built from the AccountManager profile. getAccessToken starts
 * ChannelTokenLoadingActivity and keeps the callback open. onActivityResult later completes that
 * callback by looking up cbId in the inherited callbacks map. cbId is overwritten on every
 * runAction call, whatever the action.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageSize;
import jp.quatenex.line.barato.activity.channel.token.ChannelTokenLoadingActivity;
import jp.quatenex.line.barato.model.UserProfile;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ImageUrls;
import unnamed.NotificationSettings;
import unnamed.StringUtils;

public class Authentication extends LineCordovaPlugin
{
  /**
   * Callback id of the most recent runAction call. onActivityResult uses it to find the callback
   * that is waiting for a token.
   */
  private String cbId;

  /**
   * Any action name other than the three below leaves the result null.
   */
  public final PluginResult runAction(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
    throws JSONException
  {
    PluginResult localPluginResult = null;
    this.cbId = paramCallbackContext.getCallbackId();
    if (paramString.equals("getSessionInfo"))
    {
      localPluginResult = new PluginResult(PluginResult.Status.OK, getSessionInfo());
    }
    else if (paramString.equals("getAccessToken"))
    {
      // optString returns an empty string for a missing or null argument, so a call without a
      // channel id gets ERROR.
      String str = paramJSONArray.optString(0);
      if (StringUtils.isEmpty(str))
      {
        localPluginResult = new PluginResult(PluginResult.Status.ERROR);
      }
      else
      {
        // Request code 1 must match the case that onActivityResult accepts.
        startPluginActivity(this, ChannelTokenLoadingActivity.createCallbackIntent(this.cordova.getActivity(), str, paramCallbackContext.getCallbackId()), 1);
        // NO_RESULT with keepCallback keeps the JavaScript callback open, so onActivityResult can
        // send the token later.
        localPluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
        localPluginResult.setKeepCallback(true);
      }
    }
    else if (paramString.equals("getProfile"))
    {
      // Sends the same id, name, status and picture fields as getSessionInfo, without the flags or
      // the app details.
      UserProfile localUserProfile = AccountManager.getProfile();
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("id", localUserProfile.getId());
      localJSONObject.put("displayName", localUserProfile.getName());
      localJSONObject.put("statusMessage", localUserProfile.getStatusMessage());
      localJSONObject.put("pictureUrl", ImageUrls.buildImageUrl(localUserProfile.getId(), localUserProfile.getPicturePath(), ImageSize.FULL));
      localPluginResult = new PluginResult(PluginResult.Status.OK, localJSONObject);
    }
    return localPluginResult;
  }

  /**
   * Builds the session JSON from the user profile, the notification settings, the package info and
   * the build phase.
   */
  private static JSONObject getSessionInfo()
    throws JSONException
  {
    Application localApplication = ApplicationHolder.getApplication();
    UserProfile localUserProfile = AccountManager.getProfile();
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("id", localUserProfile.getId());
    // "id" and "userId" both carry the profile id.
    localJSONObject.put("userId", localUserProfile.getId());
    localJSONObject.put("displayName", localUserProfile.getName());
    localJSONObject.put("statusMessage", localUserProfile.getStatusMessage());
    // Boolean settings are encoded as 1 or 0 rather than JSON booleans. allowPushNoti follows the
    // same rule below.
    int allowSearch = 0;
    if (localUserProfile.isAllowSearchById())
      allowSearch = 1;
    localJSONObject.put("allowSearch", allowSearch);
    localJSONObject.put("pictureUrl", ImageUrls.buildImageUrl(localUserProfile.getId(), localUserProfile.getPicturePath(), ImageSize.FULL));
    // QRCodeImage is always an empty string.
    localJSONObject.put("QRCodeImage", "");
    boolean pushOn = NotificationSettings.getInstance().isAllNotificationsOn();
    int allowPush = 0;
    if (pushOn)
      allowPush = 1;
    localJSONObject.put("allowPushNoti", allowPush);
    // "countryCode" and "region" both carry the profile's region code.
    localJSONObject.put("countryCode", localUserProfile.getRegionCode());
    localJSONObject.put("region", localUserProfile.getRegionCode());
    localJSONObject.put("appName", "line");
    try
    {
      // If the package cannot be found, appVersion falls back to an empty string instead of
      // failing the whole response.
      String versionName = localApplication.getPackageManager().getPackageInfo(localApplication.getPackageName(), 0).versionName;
      localJSONObject.put("appVersion", versionName);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localJSONObject.put("appVersion", "");
    }
    // Maps AppConfig.phase to a lowercase name. Any phase not listed gives an empty string.
    String phase = "";
    switch (AppConfig.phase)
    {
    case RELEASE:
      phase = "release";
      break;
    case BETA:
      phase = "beta";
      break;
    case ALPHA:
      phase = "alpha";
      break;
    case LOCAL:
      phase = "local";
      break;
    default:
      break;
    }
    localJSONObject.put("appPhase", phase);
    return localJSONObject;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent paramIntent)
  {
    // Only request code 1, from getAccessToken, goes on. The empty case 1 falls out of the switch,
    // and every other code returns.
    switch (requestCode)
    {
    default:
      return;
    case 1:
    }
    // The token is delivered only when cbId is non-empty and its
    // callback is still registered.
    if (resultCode == Activity.RESULT_OK)
    {
      // The token is read from the result intent before the callback lookup.
      String str = ChannelTokenLoadingActivity.getChannelToken(paramIntent);
      if (StringUtils.isNotEmpty(this.cbId))
      {
        CallbackContext localCallbackContext = (CallbackContext)this.callbacks.get(this.cbId);
        if (localCallbackContext != null)
          localCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, str));
      }
    }
    else
    {
      // Any result other than RESULT_OK, including a cancel, sends the "Fail Channel Token" error
      // to the waiting callback if it is still registered.
      CallbackContext localCallbackContext = (CallbackContext)this.callbacks.get(this.cbId);
      if (localCallbackContext != null)
        localCallbackContext.error("Fail Channel Token");
    }
  }
}
