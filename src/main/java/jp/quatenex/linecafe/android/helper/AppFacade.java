/*
 * Static entry points that pass group and cafe ids through to AppPrefs, read the home app id and
 * the app identifier with fallbacks, and lazily create a shared ChatRoomBuilder. The app
 * identifier is cached only after a non-empty config read, so a failed or empty read returns
 * "android" and is tried again on the next call.
 */
package jp.quatenex.linecafe.android.helper;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.AccessService;
import jp.quatenex.line.barato.common.access.AppId;

import unnamed.ChatRoomBuilder;
import unnamed.ConfigReader;
import unnamed.StringUtils;

public final class AppFacade
{
	private static ChatRoomBuilder aidInstance = null;
	private static String appId = null;

	public static void setGroupId(String s)
	{
		AppPrefs.saveGroupId(s);
	}

	public static String getGroupId()
	{
		return AppPrefs.getGroupId();
	}

	public static String getCafeId()
	{
		return AppPrefs.getCafeId();
	}

	public static String getHomePage()
	{
		String s;
		try
		{
			s = AccessManager.getService().getAppId(AppId.HOME);
		}
		catch(Exception exception)
		{
			// Any exception from the access lookup yields an empty string instead of propagating.
			s = "";
		}
		return s;
	}

	public static String getAppIdentifier()
	{
		String s;
		if(StringUtils.isNotEmpty(appId))
		{
			s = appId;
		} else
		{
			try
			{
				appId = ConfigReader.getString(ApplicationHolder.getApplication(), "androidapp.line");
			}
			catch(Exception exception)
			{
				// falls back to the default below
			}
			s = "android";
			if(!StringUtils.isEmpty(appId))
				s = appId;
		}
		return s;
	}

	public static ChatRoomBuilder getAid()
	{
		// Built on the first call and reused afterwards; AppPrefs holds its own separate instance
		// in its own field.
		if(aidInstance == null)
			aidInstance = new ChatRoomBuilder(ApplicationHolder.getApplication());
		return aidInstance;
	}

	public static AccessService getAccessService()
	{
		return AccessManager.getService();
	}

}
