package jp.quatenex.line.barato.util;

import android.preference.PreferenceManager;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The user's video setting: 0 plays videos by themselves never on mobile data, 1 only on devices
 * that play them well, 2 always.
 */
public final class MediaTypeInfo {

    static final String KEY_VIDEO_SETTING = "video_auto_play";

    private MediaTypeInfo() {
    }

    public static int getVideoSetting() {
        int value = PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.getContext()).getInt(KEY_VIDEO_SETTING, 0);
        return value >= 0 && value <= 2 ? value : 0;
    }
}
