package jp.quatenex.line.barato.dexinterface.lan;

import android.app.Activity;
import android.content.Context;

/**
 * LanDex for LAN Plugin as a Library.
 */
public interface LanDex {
	/**
	 * Log tag for this plugin. As an interface field it is implicitly public static final.
	 * getLatestAppVersion answers through AppVersionCallback, whose version may be null on failure
	 * or when none is found.
	 */
	String TAG = "LAN";

	/**
	 * Initialize
	 * @param callback
	 * @param noticeBoardActivityClass
	 * @param noticeNotificationActivityClass
	 * @param debuggable
	 */
	void init(
			final LanDexCallback callback,
			final Class<?> noticeBoardActivityClass,
			final Class<?> noticeNotificationActivityClass,
			final boolean debuggable);

	/**
	 * Dispose
	 */
	void dispose();

	/**
	 * reserve to fetch LanRequest
	 */
	void reserveToFetch();

	/**
	 * Clear all Lan data
	 * @param context
	 */
	void clear(Context context);

	/**
	 * new board Delegator
	 * @param activity
	 * @return
	 */
	NoticeBoardActivityDelegator newBoardDelegator(Activity activity);

	/**
	 * show notice board.
	 */
	void showNoticeBoard();

	/**
	 * fetch lan request and show if possible.
	 */
	boolean fetchNoticesAndShowIfPossible();

	/**
	 * new notification delegator
	 * @param activity
	 * @return
	 */
	NoticeNotificationActivityDelegator newNotificationDelegator(Activity activity);

	/**
	 * set interval
	 * @param sec
	 */
	void setInterval(int sec);

	/**
	 * set current activity for lan
	 * @param act
	 */
	void setCurrentActivity(Activity act);

	/**
	 * check and show up popup information for LAN
	 */
	void checkAndShowPopupNotice();

	/**
	 * get latest application version
	 * @param withOnlyStable
	 * @param callback
	 */
    void getLatestAppVersion(boolean withOnlyStable, AppVersionCallback callback);
}
