package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Whether the notice shown before the first video capture is still to be shown.
 */
public final class FirstUseNoticePreferences {

    private static final String PREF_NAME = "first_use_notice";
    private static final String KEY_SHOWN = "video_capture_notice_shown";

    private FirstUseNoticePreferences() {
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isNoticePending() {
        return !prefs().getBoolean(KEY_SHOWN, false);
    }

    public static void setNoticeShown() {
        prefs().edit().putBoolean(KEY_SHOWN, true).apply();
    }
}
