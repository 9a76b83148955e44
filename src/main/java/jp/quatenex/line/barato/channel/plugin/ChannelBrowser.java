/*
 * Cordova plugin that controls the in-app channel browser from web content. runAction dispatches
 * on the action name and posts window changes (open, close, status bar, orientation, size) to the
 * activity's UI thread as runnables. Shake and size watches reply NO_RESULT with keepCallback so
 * later events can reach the same callback. The unwatch actions close that callback. Shake state
 * lives in callbackId, shakeDetector and isWatchingShake, and onPause and onResume stop and
 * restart the detector. The plugin also reports which packages are installed or in recent tasks,
 * and the chat that launched the browser.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.util.AppLauncher;
import jp.quatenex.line.barato.util.ShakeDetector;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatDao;
import unnamed.ChatInfo;
import unnamed.ChatType;
import unnamed.StringUtils;

public class ChannelBrowser extends LineCordovaPlugin
{
  /**
   * Non-null while a shake watch is active. sendPendingResult only sends when it is set.
   */
  private String callbackId = null;
  private ShakeDetector shakeDetector = null;
  /**
   * Keeps start from being called again on a detector that is already running.
   */
  private boolean isWatchingShake = false;

  /**
   * A non-null value makes watchSizeChanged clear the existing listener before registering a new
   * one. runAction and stopSizeWatch reset it to null.
   */
  SizeListener sizeWatcher;

  public final PluginResult runAction(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
    throws JSONException
  {
    PluginResult localPluginResult = null;
    if ("openBrowser".equals(paramString))
    {
      // Defaults apply when keys are missing: useInAppBrowser is false, statusbar is true, appear
      // is 0, and orient is unspecified (see getOrientation).
      JSONObject openOptions = paramJSONArray.optJSONObject(0);
      boolean useInAppBrowser = openOptions.optBoolean("useInAppBrowser", false);
      String url = openOptions.optString("url");
      boolean showStatusBar = openOptions.optBoolean("statusbar", true);
      int orientation = getOrientation(openOptions);
      int appear = openOptions.optInt("appear", 0);
      // An empty url opens nothing, and the action still returns a null result.
      if (!StringUtils.isEmpty(url))
        this.cordova.getActivity().runOnUiThread(new OpenUrlRunnable(this, useInAppBrowser, url, showStatusBar, orientation, appear));
    }
    else if ("closeBrowser".equals(paramString))
    {
      this.cordova.getActivity().runOnUiThread(new FinishRunnable(this));
    }
    else if ("showStatusBar".equals(paramString))
    {
      setStatusBarVisible(true);
    }
    else if ("hideStatusBar".equals(paramString))
    {
      setStatusBarVisible(false);
    }
    else if ("watchShaking".equals(paramString))
    {
      // A new watch replaces the old one. stopShakeWatch sends NO_RESULT without keepCallback to
      // the old id, which closes it, and it nulls the detector and resets the flag. The code below
      // then creates a fresh detector and starts it.
      if (this.callbackId != null)
        stopShakeWatch(new CallbackContext(this.callbackId, this.webView));
      this.callbackId = paramCallbackContext.getCallbackId();
      if (this.shakeDetector == null)
        this.shakeDetector = new ShakeDetector(this.cordova.getActivity());
      if (!this.isWatchingShake)
      {
        // The listener gets this call's callback context, so shake events go to the newest
        // watcher.
        this.shakeDetector.setShakeListener(new BrowserReadyCallback(this, paramCallbackContext));
        this.shakeDetector.start();
      }
      this.isWatchingShake = true;
      localPluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
      localPluginResult.setKeepCallback(true);
    }
    else if ("unwatchShaking".equals(paramString))
    {
      stopShakeWatch(paramCallbackContext);
    }
    else if ("rotateBrowser".equals(paramString))
    {
      JSONObject rotateOptions = paramJSONArray.optJSONObject(0);
      int orientation = getOrientation(rotateOptions);
      this.cordova.getActivity().runOnUiThread(new SetOrientationRunnable(this, orientation));
    }
    else if ("setBrowserSize".equals(paramString))
    {
      JSONObject sizeOptions = paramJSONArray.optJSONObject(0);
      int width = sizeOptions.optInt("width", 0);
      int height = sizeOptions.optInt("height", 0);
      this.cordova.getActivity().runOnUiThread(new ResizeRunnable(this, width, height));
    }
    else if ("watchSizeChanged".equals(paramString))
    {
      // The clear runnable is posted before the register runnable, so the UI thread removes the
      // old listener before adding the new one.
      if (this.sizeWatcher != null)
      {
        this.cordova.getActivity().runOnUiThread(new ClearSizeListenerRunnable(this));
        this.sizeWatcher = null;
      }
      this.cordova.getActivity().runOnUiThread(new RegisterSizeListenerRunnable(this, paramCallbackContext));
      localPluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
      localPluginResult.setKeepCallback(true);
    }
    else if ("unwatchSizeChanged".equals(paramString))
    {
      stopSizeWatch(paramCallbackContext);
    }
    else if ("applicationInstallStatus".equals(paramString))
    {
      localPluginResult = getAppInstallStatus(paramJSONArray);
    }
    else if ("applicationLaunchStatus".equals(paramString))
    {
      localPluginResult = getAppLaunchStatus(paramJSONArray);
    }
    else if ("closeOtherBrowser".equals(paramString))
    {
      // Passes the current channel's name, or null when there is no channel info, to
      // ActivityRegistry.finishAllExceptLatest.
      ChannelBrowserActivity localChannelBrowserActivity = (ChannelBrowserActivity)this.cordova.getActivity();
      ChatInfo localChatInfo = localChannelBrowserActivity.getChannelInfo(false);
      String chatName = null;
      if (localChatInfo != null)
        chatName = localChatInfo.getName();
      ActivityRegistry.getInstance().finishAllExceptLatest(chatName);
    }
    else if ("getLaunchedChatId".equals(paramString))
    {
      Activity localActivity = this.cordova.getActivity();
      // Outside ChannelBrowserActivity, or when there is no launched chat id, the reply is an
      // empty JSON object rather than an error.
      if (!(localActivity instanceof ChannelBrowserActivity))
      {
        localPluginResult = new PluginResult(PluginResult.Status.OK, new JSONObject());
      }
      else
      {
        ChannelBrowserActivity localChannelBrowserActivity = (ChannelBrowserActivity)localActivity;
        String chatId = localChannelBrowserActivity.getLaunchedChatId();
        if (TextUtils.isEmpty(chatId))
        {
          localPluginResult = new PluginResult(PluginResult.Status.OK, new JSONObject());
        }
        else
        {
          JSONObject chatJson = new JSONObject();
          chatJson.put("id", chatId);
          ChatDao localChatDao = new ChatDao();
          // The chat type is sent as its enum ordinal, or as JSON null when the chat has no type.
          ChatType localChatType = localChatDao.getChat(chatId).getChatType();
          if (localChatType == null)
            chatJson.put("type", JSONObject.NULL);
          else
            chatJson.put("type", localChatType.ordinal());
          localPluginResult = new PluginResult(PluginResult.Status.OK, chatJson);
        }
      }
    }
    return localPluginResult;
  }

  /**
   * Maps each non-empty package name to whether it is installed. For example, ["a.b", ""] gives
   * {"a.b": true} or {"a.b": false}. Duplicate names collapse to one key, and a null or empty
   * array gives ERROR.
   */
  private static PluginResult getAppInstallStatus(JSONArray paramJSONArray)
  {
    LineApplication localLineApplication = ApplicationHolder.getApplication();
    if ((paramJSONArray == null) || (paramJSONArray.length() <= 0))
      return new PluginResult(PluginResult.Status.ERROR);
    JSONObject localJSONObject = new JSONObject();
    for (int i = 0; i < paramJSONArray.length(); i++)
    {
      String str = paramJSONArray.optString(i);
      if (!StringUtils.isNotEmpty(str))
        continue;
      boolean bool = AppLauncher.isPackageInstalled(localLineApplication, str);
      try
      {
        localJSONObject.put(str, bool);
      }
      catch (JSONException localJSONException)
      {
      }
    }
    return new PluginResult(PluginResult.Status.OK, localJSONObject);
  }

  /**
   * A package counts as launched when it is the base component's package of one of at most 20
   * recent tasks returned with flags 0. The argument handling and the result shape are the same as
   * in getAppInstallStatus.
   */
  private static PluginResult getAppLaunchStatus(JSONArray paramJSONArray)
  {
    LineApplication localLineApplication = ApplicationHolder.getApplication();
    if ((paramJSONArray == null) || (paramJSONArray.length() <= 0))
      return new PluginResult(PluginResult.Status.ERROR);
    List localList = ((ActivityManager)localLineApplication.getSystemService("activity")).getRecentTasks(20, 0);
    ArrayList localArrayList = new ArrayList();
    if (localList != null)
    {
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        ActivityManager.RecentTaskInfo localRecentTaskInfo = (ActivityManager.RecentTaskInfo)localIterator.next();
        // Tasks without a base intent or component cannot name a package, so they are skipped.
        if ((localRecentTaskInfo.baseIntent == null) || (localRecentTaskInfo.baseIntent.getComponent() == null))
          continue;
        String taskPackageName = localRecentTaskInfo.baseIntent.getComponent().getPackageName();
        if (!StringUtils.isNotEmpty(taskPackageName))
          continue;
        localArrayList.add(taskPackageName);
      }
    }
    JSONObject localJSONObject = new JSONObject();
    for (int i = 0; i < paramJSONArray.length(); i++)
    {
      String packageName = paramJSONArray.optString(i);
      if (!StringUtils.isNotEmpty(packageName))
        continue;
      boolean bool = localArrayList.contains(packageName);
      try
      {
        localJSONObject.put(packageName, bool);
      }
      catch (JSONException localJSONException)
      {
      }
    }
    return new PluginResult(PluginResult.Status.OK, localJSONObject);
  }

  /**
   * Maps "orient" to an orientation value: 1 gives 1, 2 gives 0, 3 gives 8, and anything else,
   * including a missing key, gives -1. These equal ActivityInfo's PORTRAIT, LANDSCAPE,
   * REVERSE_LANDSCAPE and UNSPECIFIED constants. Case 3 falls out of the switch to the final
   * return.
   */
  private static int getOrientation(JSONObject paramJSONObject)
  {
    switch (paramJSONObject.optInt("orient", 0))
    {
    default:
      return -1;
    case 1:
      return 1;
    case 2:
      return 0;
    case 3:
    }
    return 8;
  }

  /**
   * true shows the status bar and false hides it. The change runs on the UI thread through
   * FullscreenRunnable.
   */
  private void setStatusBarVisible(boolean paramBoolean)
  {
    this.cordova.getActivity().runOnUiThread(new FullscreenRunnable(this, paramBoolean));
  }

  /**
   * Sends an empty OK string with keepCallback only while a shake watch is active, so the
   * watcher's callback stays open for more events. Without an active watch it sends nothing.
   */
  final void sendPendingResult(CallbackContext paramCallbackContext)
  {
    if (this.callbackId != null)
    {
      PluginResult localPluginResult = new PluginResult(PluginResult.Status.OK, "");
      localPluginResult.setKeepCallback(true);
      paramCallbackContext.sendPluginResult(localPluginResult);
    }
  }

  /**
   * The detector is stopped only if it is running, but it is always dropped. The NO_RESULT reply
   * has no keepCallback, so it closes the given callback even when no watch existed.
   */
  private void stopShakeWatch(CallbackContext paramCallbackContext)
  {
    if (this.shakeDetector != null)
    {
      if (this.isWatchingShake)
        this.shakeDetector.stop();
      this.isWatchingShake = false;
    }
    this.shakeDetector = null;
    paramCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.NO_RESULT));
    this.callbackId = null;
  }

  /**
   * The detector is non-null only between watchShaking and stopShakeWatch, so this restarts only
   * an active watch.
   */
  public void onResume(boolean paramBoolean)
  {
    if (this.shakeDetector != null)
      this.shakeDetector.start();
  }

  /**
   * Stops shake detection while the activity is paused. The detector is kept so onResume can
   * restart it.
   */
  public void onPause(boolean paramBoolean)
  {
    if (this.shakeDetector != null)
      this.shakeDetector.stop();
  }

  /**
   * Clears the listener on the UI thread, closes the caller's callback and marks the size watch as
   * gone.
   */
  private void stopSizeWatch(CallbackContext paramCallbackContext)
  {
    this.cordova.getActivity().runOnUiThread(new ClearSizeListenerRunnable(this));
    paramCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.NO_RESULT));
    this.sizeWatcher = null;
  }
}
