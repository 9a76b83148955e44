/*
 * Static helpers around one application Context. They keep the group id, cafe id and a video-alert
 * flag in the "LINECAFE_APP" preferences file, query the access service for app ids and server
 * hosts, build a cached user agent, fetch group models through a shared ChatRoomBuilder, and read
 * the current group type from a ServiceLocator store. setContext must run before the save,
 * user-agent and video-alert methods, which use the context without a null check.
 */
package jp.quatenex.linecafe.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.AccessService;
import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.access.ServerType;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.access.line.model.LineGroupModel;

import unnamed.ChatRoomBuilder;
import unnamed.ServiceLocator;

public final class AppPrefs
{
	/**
	 * Set by setContext; getGroupId and getCafeId return "" while it is still null, but the other
	 * methods that use it do not check.
	 */
	private static Context context;
	/**
	 * Device part of the user agent, built once; volatile so a value built on one thread is
	 * visible on others.
	 */
	private static volatile String userAgent;
	private static ChatRoomBuilder aidInstance = null;
	/**
	 * Store obtained once when the class loads; getCurrentGroupType reads the current
	 * LineGroupModel from it.
	 */
	private static ServiceLocator lineModelCache = ServiceLocator.getStore();

	public static void setContext(Context context1)
	{
		context = context1;
	}

	public static void saveGroupId(String groupId)
	{
		// mode 4 is Context.MODE_MULTI_PROCESS
		SharedPreferences.Editor editor = context.getSharedPreferences("LINECAFE_APP", Context.MODE_MULTI_PROCESS).edit();
		editor.putString("GROUP_ID", groupId);
		// commit writes synchronously. The group id uses MODE_MULTI_PROCESS on both write and
		// read, so getGroupId reloads the file each time it opens it.
		editor.commit();
	}

	public static String getGroupId()
	{
		String groupId = "";
		if(context != null)
			groupId = context.getSharedPreferences("LINECAFE_APP", Context.MODE_MULTI_PROCESS).getString("GROUP_ID", "");
		return groupId;
	}

	public static String getNote()
	{
		String s;
		try
		{
			// Any exception from the access lookup yields an empty string.
			s = AccessManager.getService().getAppId(AppId.NOTE);
		}
		catch(Exception exception)
		{
			s = "";
		}
		return s;
	}

	public static String getUserAgent()
	{
		if(userAgent == null)
		{
			Object formatArgs[] = new Object[4];
			formatArgs[0] = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
			// The locale string has its underscore turned into a hyphen, e.g. en_US becomes en-US,
			// giving "(Android 30; en-US; MODEL Build/ID)".
			formatArgs[1] = context.getResources().getConfiguration().locale.toString().replace("_", "-");
			formatArgs[2] = android.os.Build.MODEL;
			formatArgs[3] = android.os.Build.ID;
			userAgent = String.format("(Android %s; %s; %s Build/%s)", formatArgs);
		}
		// Makes sure the shared builder exists before its static getVersionName is called; the
		// version name is joined to the device part with no separator.
		getAidInstance();
		return (new StringBuilder()).append(ChatRoomBuilder.getVersionName()).append(userAgent).toString();
	}

	public static void saveCafeId(String cafeId)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("LINECAFE_APP", Context.MODE_PRIVATE).edit();
		editor.putString("CAFE_ID", cafeId);
		editor.commit();
	}

	public static String getCafeId()
	{
		String cafeId = "";
		if(context != null)
			cafeId = context.getSharedPreferences("LINECAFE_APP", Context.MODE_PRIVATE).getString("CAFE_ID", "");
		return cafeId;
	}

	public static void copyObsInfo(Context context1, OBSCopyInfo obscopyinfo)
	{
		AccessManager.getService().startVideoPlayer(context1, obscopyinfo);
	}

	public static void setVideoAlertShown()
	{
		android.content.SharedPreferences.Editor editor = context.getSharedPreferences("LINECAFE_APP", Context.MODE_PRIVATE).edit();
		editor.putBoolean("key_video_alert_has_shown", true);
		editor.commit();
	}

	public static boolean isVideoAlertShown()
	{
		// Defaults to false until setVideoAlertShown has committed true.
		return context.getSharedPreferences("LINECAFE_APP", Context.MODE_PRIVATE).getBoolean("key_video_alert_has_shown", false);
	}

	public static void notifyPageEvent(AppId appid)
	{
		AccessManager.getService().getAppName(appid);
	}

	public static String getAppInfo()
	{
		return AccessManager.getLocale();
	}

	public static LineGroupModel fetchGroupModel(CafeRequestTarget caferequesttarget, String s)
	{
		LineGroupModel linegroupmodel;
		try
		{
			// Makes sure the builder exists before the static buildGroupModel call; any exception
			// becomes null, which GroupAccessChecker reports as code 1.
			getAidInstance();
			linegroupmodel = ChatRoomBuilder.buildGroupModel(caferequesttarget, s);
		}
		catch(Exception exception)
		{
			linegroupmodel = null;
		}
		return linegroupmodel;
	}

	public static ChatRoomBuilder getAidInstance()
	{
		if(aidInstance == null)
			aidInstance = new ChatRoomBuilder(ApplicationHolder.getApplication());
		return aidInstance;
	}

	public static AccessService getAccessService()
	{
		return AccessManager.getService();
	}

	public static String getObsServerUrl()
	{
		return AccessManager.getService().getServerHost(ServerType.OBS_SERVER);
	}

	public static String getPokerServerUrl()
	{
		return AccessManager.getService().getServerHost(ServerType.POKER_SERVER);
	}

	public static CafeRequestTarget getCurrentGroupType()
	{
		// Falls back to GROUP when the store holds no group model; the upload and download URLs
		// take their path segment from this value.
		LineGroupModel linegroupmodel = (LineGroupModel)lineModelCache.get(LineGroupModel.class);
		if(linegroupmodel != null)
			return linegroupmodel.getRequestTarget();
		else
			return CafeRequestTarget.GROUP;
	}

}
