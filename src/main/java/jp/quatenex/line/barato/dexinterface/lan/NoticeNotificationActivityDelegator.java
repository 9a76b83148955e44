/*
 * Obtained from LanDex.newNotificationDelegator, it receives the notification Activity's lifecycle
 * calls; per Android convention, onKeyDown returns whether it consumed the key.
 */
package jp.quatenex.line.barato.dexinterface.lan;

import android.os.Bundle;
import android.view.KeyEvent;

/**
 * <p/>
 * NoticeNotificationActivityDelegator.
 */
public interface NoticeNotificationActivityDelegator {
	void onCreate(Bundle savedInstanceState);

	void onPause();

	void onDestroy();

	void onResume();

	boolean onKeyDown(int keyCode, KeyEvent event);
}
