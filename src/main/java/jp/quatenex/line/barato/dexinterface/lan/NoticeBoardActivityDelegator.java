/*
 * Obtained from LanDex.newBoardDelegator, it receives the notice board Activity's lifecycle and
 * back-press events.
 */
package jp.quatenex.line.barato.dexinterface.lan;

import android.os.Bundle;

/**
 * <p/>
 * NoticeBoardActivityDelegator.
 */
public interface NoticeBoardActivityDelegator {
	void onCreate(Bundle savedInstanceState);

	void onStop();

	void onPause();

	void onDestroy();

	void onResume();

	void onBackPressed();
}
