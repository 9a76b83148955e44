/*
 * Opens the local contact invite screen with an optional cap read from the first JS argument. It
 * tags the intent with the Cordova callback id so the later result can be matched to the waiting
 * call.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.content.Intent;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteActivity;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OpenContactInviteRunnable
  implements Runnable
{
  final CallbackContext callbackContext;
  final JSONArray mArgs;
  final SocialGraph mSocialGraph;

  OpenContactInviteRunnable(SocialGraph paramSocialGraph, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
  {
    this.mSocialGraph = paramSocialGraph;
    this.mArgs = paramJSONArray;
    this.callbackContext = paramCallbackContext;
  }

  public final void run()
  {
    // Stays 0 when args are null, when the first element is missing or not an object, or when
    // limit is absent or not an int; all those JSON errors are swallowed.
    int i = 0;
    try
    {
      if (this.mArgs != null)
      {
        JSONObject localJSONObject = this.mArgs.getJSONObject(0);
        boolean bool = localJSONObject.has("limit");
        if (bool)
          i = localJSONObject.getInt("limit");
      }
    }
    catch (JSONException localJSONException)
    {
    }
    Intent localIntent = LocalContactInviteActivity.createLimitedPhoneIntent(i, this.callbackContext.getCallbackId());
    // Request code 1 identifies this launch when the activity result comes back.
    this.mSocialGraph.startPluginActivity(this.mSocialGraph, localIntent, 1);
  }
}
