/*
 * Stores post-notification state in one SharedPreferences file: two new-post flags, plus the app
 * sn, ext id and creation time of the latest notification, which are read back together as an
 * Attachment.
 */
package unnamed;

import android.content.SharedPreferences;

import jp.quatenex.myhome.android.model.Attachment;

public final class PostNotiHistory extends PreferenceUtils{
	
	private static final String PREF_KEY_NEW_POST = "hasNewPost";
	
	private static final String PREF_KEY_TIMELINE_TAB_NEW_POST = "timelineTabHasNewPost";

	
	private static final String PREF_KEY_LATEST_APP_SN = "latestAppSn";
	private static final String PREF_KEY_LATEST_EXT_ID = "latestExtId";
	private static final String PREF_KEY_LATEST_CREATED_AT = "latestCreatedAt";

	public static boolean getHasNewPost() {
		SharedPreferences pref = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_POST_NOTI_INVOKE_HISTORY);
		// Defaults to false when the flag has never been written.
		return pref.getBoolean(PREF_KEY_NEW_POST, false);
	}

	public static void setHasNewPost(boolean on) {
		SharedPreferences pref = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_POST_NOTI_INVOKE_HISTORY);
		setBoolean(pref, PREF_KEY_NEW_POST, on);
	}
	public static void setTimelineTabHasNewPost(boolean on) {
		SharedPreferences pref = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_POST_NOTI_INVOKE_HISTORY);
		setBoolean(pref, PREF_KEY_TIMELINE_TAB_NEW_POST, on);
	}

	
	
	/**
	 * This method and saveLatestNotiInfo both lock the class, so neither can run while the other
	 * is in progress.
	 */
	public synchronized static Attachment getLatestNotiInfo() {
		SharedPreferences pref = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_POST_NOTI_INVOKE_HISTORY);
		// Keys that were never written come back as empty strings.
		String latestAppSn = pref.getString(PREF_KEY_LATEST_APP_SN, "");
		String latestExtId = pref.getString(PREF_KEY_LATEST_EXT_ID, "");
		String latestCreatedAt = pref.getString(PREF_KEY_LATEST_CREATED_AT, "");
		return new Attachment(latestAppSn, latestExtId, latestCreatedAt);
	}
	
	
	public synchronized static void saveLatestNotiInfo(String latestSn, String latestExtId, String latestCreatedAt) {
		SharedPreferences pref = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME_POST_NOTI_INVOKE_HISTORY);
		SharedPreferences.Editor editor = pref.edit();
		// All three values go into one editor chain, so a single commitEditor call commits them
		// together.
		final SharedPreferences.Editor editor2 = editor.putString(PREF_KEY_LATEST_APP_SN, latestSn).putString(PREF_KEY_LATEST_EXT_ID, latestExtId);
		// A null creation time is stored as an empty string, the same default getLatestNotiInfo
		// reads for a missing key.
		final SharedPreferences.Editor editor3 = editor2.putString(
			PREF_KEY_LATEST_CREATED_AT,
			latestCreatedAt != null? latestCreatedAt : ""
		);
		commitEditor(
			editor3
		);
	}
}
