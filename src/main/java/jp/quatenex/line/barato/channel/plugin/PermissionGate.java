/*
 * Decides whether a plugin method call from a channel page may run, based on the calling plugin's
 * class, the method name and the channel's ChatInfo. A static table maps each plugin class to its
 * methods. A method's value is either null, meaning allowed outright, or a content type that must
 * appear in the channel's set. Every call that has channel info is logged to analytics before the
 * decision, including calls that are then refused.
 */
package jp.quatenex.line.barato.channel.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;

import unnamed.AnalyticsLogger;
import unnamed.ChatInfo;
import unnamed.EnumInUserSettingContentType;
import unnamed.EventCode;

public final class PermissionGate
{
  /**
   * A shared result object that callers can send when checkPermission returns false.
   */
  public static final PluginResult deniedResult = new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION, "Permission denied");
  // marker map: every method of the plugin is allowed
  private static final Map<String, EnumInUserSettingContentType> allowAll = new HashMap();
  /**
   * Keyed by exact runtime class, so a subclass of a listed plugin finds no entry and is refused.
   */
  private static final Map<Class<? extends CordovaPlugin>, Map<String, EnumInUserSettingContentType>> methodPermissions;

  static
  {
    HashMap localHashMap1 = new HashMap();
    methodPermissions = localHashMap1;
    // These plugins share the allowAll instance, which checkPermission detects by identity, so
    // every one of their methods passes without a name lookup.
    methodPermissions.put(CustomCordovaPluginDevice.class, allowAll);
    methodPermissions.put(CustomCordovaPluginNetwork.class, allowAll);
    HashMap localHashMap2 = new HashMap();
    // A null value marks the method as allowed without a content check; containsKey later tells
    // this apart from an unlisted name.
    localHashMap2.put("checkAppEnv", null);
    localHashMap2.put("updateTitleBar", null);
    localHashMap2.put("registerTitleBarCallback", null);
    methodPermissions.put(LineTitleBar.class, localHashMap2);
    HashMap localHashMap3 = new HashMap();
    localHashMap3.put("getLineFriendList", EnumInUserSettingContentType.FRIENDS);
    localHashMap3.put("getTotalLineFriendListCount", EnumInUserSettingContentType.FRIENDS);
    localHashMap3.put("getLineFriend", EnumInUserSettingContentType.FRIENDS);
    localHashMap3.put("searchLineFriend", EnumInUserSettingContentType.FRIENDS);
    localHashMap3.put("getLineFriendListFromMIDs", EnumInUserSettingContentType.FRIENDS);
    localHashMap3.put("getTotalLineGroupListCount", EnumInUserSettingContentType.GROUP);
    localHashMap3.put("getLineGroupList", EnumInUserSettingContentType.GROUP);
    localHashMap3.put("getLineGroup", EnumInUserSettingContentType.GROUP);
    localHashMap3.put("getLineGroupMemberList", EnumInUserSettingContentType.GROUP);
    methodPermissions.put(SocialGraph.class, localHashMap3);
    HashMap localHashMap4 = new HashMap();
    localHashMap4.put("closeBrowser", null);
    methodPermissions.put(ChannelBrowser.class, localHashMap4);
    HashMap localHashMap5 = new HashMap();
    localHashMap5.put("getProfile", EnumInUserSettingContentType.PROFILE);
    methodPermissions.put(Authentication.class, localHashMap5);
  }

  public static final boolean checkPermission(CordovaPlugin paramCordovaPlugin, String paramString)
  {
    ChatInfo localChatInfo = null;
    // A null plugin, or one whose cordova interface is not a ChannelBrowserActivity, leaves
    // localChatInfo null and the call is refused.
    if ((paramCordovaPlugin != null) && ((paramCordovaPlugin.cordova instanceof ChannelBrowserActivity)))
    {
      ChannelBrowserActivity localChannelBrowserActivity = (ChannelBrowserActivity)paramCordovaPlugin.cordova;
      localChatInfo = localChannelBrowserActivity.getChannelInfo(false);
    }
    if (localChatInfo == null)
      return false;
    // Logged as "SimpleClassName.method" with the channel name, for example
    // "SocialGraph.getLineFriend".
    AnalyticsLogger.newEvent(EventCode.Channel_Api_Call.getCode()).put(EventCode.Channel_Param_Api_Name.getCode(), paramCordovaPlugin.getClass().getSimpleName() + "." + paramString).put(EventCode.Channel_Param_Channel_Id.getCode(), localChatInfo.getName()).send();
    // A muted channel passes every call before the table is consulted.
    if (localChatInfo.isMuted())
      return true;
    Map localMap = (Map)methodPermissions.get(paramCordovaPlugin.getClass());
    if (localMap == null)
      return false;
    // Identity comparison: a different empty map does not count as allow-all.
    if (localMap == allowAll)
      return true;
    // Example: SocialGraph.getLineFriend maps to FRIENDS and passes only if the channel's
    // getBlockedUsers set contains FRIENDS; a null set refuses it.
    EnumInUserSettingContentType localEnumInUserSettingContentType = (EnumInUserSettingContentType)localMap.get(paramString);
    if (localEnumInUserSettingContentType != null)
    {
      Set localSet = localChatInfo.getBlockedUsers();
      if ((localSet != null) && (localSet.contains(localEnumInUserSettingContentType)))
        return true;
    }
    else if (localMap.containsKey(paramString))
    {
      // A listed method with a null value passes; an unlisted method falls through to false.
      return true;
    }
    return false;
  }
}
