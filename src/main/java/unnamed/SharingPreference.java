package unnamed;

import android.content.SharedPreferences;

/**
 * Writes single values of the home preferences, and reads whether a like is also shared to the
 * user's own timeline ("sharing_by_like", on until the user turns it off).
 */
public final class SharingPreference {

    private SharingPreference() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static boolean isEnabled() {
        return PrefsRegistry.openSharedPreferences(PrefFile.MYHOME).getBoolean("sharing_by_like", true);
    }
}
