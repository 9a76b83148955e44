package unnamed;

import android.content.SharedPreferences;

/**
 * The app's preferences: one store for each preference file, and the general values named by
 * GeneralKey, which live in the app's settings file.
 */
public final class PrefStore {
    private PrefStore() {
    }

    public static SharedPreferences getPreferences(PrefFile file) {
        return PrefsRegistry.openSharedPreferences(file);
    }

    private static SharedPreferences general() {
        return PrefsRegistry.openSharedPreferences(PrefFile.LINE_SETTINGS);
    }

    public static long get(GeneralKey key, long defaultValue) {
        return general().getLong(key.name(), defaultValue);
    }

    public static int get(GeneralKey key, int defaultValue) {
        return general().getInt(key.name(), defaultValue);
    }

    public static void put(GeneralKey key, long value) {
        general().edit().putLong(key.name(), value).apply();
    }

    public static void put(GeneralKey key, int value) {
        general().edit().putInt(key.name(), value).apply();
    }

    public static String get(GeneralKey key, String defaultValue) {
        return general().getString(key.name(), defaultValue);
    }

    public static void put(GeneralKey key, String value) {
        general().edit().putString(key.name(), value).apply();
    }
}
