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

    public static boolean get(GeneralKey key, boolean defaultValue) {
        return general().getBoolean(key.name(), defaultValue);
    }

    public static void put(GeneralKey key, boolean value) {
        general().edit().putBoolean(key.name(), value).apply();
    }

    /** Bytes are kept as Base64 text; null when none are kept. */
    public static byte[] getBytes(GeneralKey key) {
        String value = general().getString(key.name(), null);
        return value == null ? null : android.util.Base64.decode(value, android.util.Base64.NO_WRAP);
    }

    /** Null removes the value. */
    public static void put(GeneralKey key, byte[] value) {
        if (value == null) {
            general().edit().remove(key.name()).apply();
        } else {
            general().edit().putString(key.name(), android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP)).apply();
        }
    }

    public static void remove(GeneralKey key) {
        general().edit().remove(key.name()).apply();
    }

    /** Drops every general value, e.g. on logout. */
    public static void clear() {
        general().edit().clear().apply();
    }
}
