/*
 * Passed to LanDex.init, it lets the LAN library query host state such as foreground status,
 * locale, country and registration, and hands back app links and the unread announcement count.
 */
package jp.quatenex.line.barato.dexinterface.lan;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

/**
 * LanDexCallback
 */
public interface LanDexCallback {
	boolean isForeground();

	int getBoardHeaderResId();

	String getCountryCode();

	String getPhase();

	boolean isRegistrationCompleted();

	String getMid();

	String getBoardTitle();

	Locale getLocale();

	boolean isDebug();

	Context getContext();

	void onReceiveAppLink(Activity activity, String link);

	/**
	 * update announce unread count
	 * @param count
	 */
	void updateAnnounceUnread(int count);
}
