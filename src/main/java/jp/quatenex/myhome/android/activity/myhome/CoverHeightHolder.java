/*
 * Returns the cover height as 0.8125 of the screen width, computed on first use and cached
 * afterwards.
 */
package jp.quatenex.myhome.android.activity.myhome;

import unnamed.DisplayUtils;

public final class CoverHeightHolder {
	
	private static float ratio = 0.8125f;
	
	private static int cachedHeight;

	static int getCoverHeight() {
		if (cachedHeight <= 0) {
			cachedHeight = (int)(DisplayUtils.getScreenWidth() * ratio);
		}
		return cachedHeight;
	}
}
