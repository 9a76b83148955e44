package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The user's sticker suggestion settings and the times of the last dictionary syncs, kept in
 * their own preferences file.
 */
public final class AutoSuggestPrefs {
    private static final String FILE = "auto_suggest";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_DICTIONARIES = "dictionaries";
    private static final String KEY_SETTINGS_SYNC = "settings_sync_time";
    private static final String KEY_DICTIONARY_SYNC = "dictionary_sync_time";
    private static final String KEY_LAST_PURGE = "last_purge_time";

    private static final AutoSuggestPrefs INSTANCE = new AutoSuggestPrefs();

    public static AutoSuggestPrefs getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Suggestions are on until the user turns them off. */
    public boolean isEnabled() {
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /** The dictionary settings are synced only while suggestions are on. */
    public boolean isSyncRequired() {
        return isEnabled();
    }

    /** The keys of the dictionaries the user chose; empty before any choice. */
    public String[] getSelectedDictionaryKeys() {
        String keys = prefs().getString(KEY_DICTIONARIES, "");
        return keys.length() == 0 ? new String[0] : keys.split("\t");
    }

    public void setSelectedDictionaryKeys(String[] keys) {
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            if (joined.length() > 0) {
                joined.append('\t');
            }
            joined.append(key);
        }
        prefs().edit().putString(KEY_DICTIONARIES, joined.toString()).apply();
    }

    /** When the dictionary settings were last synced; -1 before the first sync. */
    public long getSettingsSyncTime() {
        return prefs().getLong(KEY_SETTINGS_SYNC, -1L);
    }

    public void setSettingsSyncTime(long time) {
        prefs().edit().putLong(KEY_SETTINGS_SYNC, time).apply();
    }

    public void setDictionarySyncTime(long time) {
        prefs().edit().putLong(KEY_DICTIONARY_SYNC, time).apply();
    }

    /** When the suggestion database was last purged; 0 before the first purge. */
    public long getLastPurgeTime() {
        return prefs().getLong(KEY_LAST_PURGE, 0L);
    }

    public void setLastPurgeTime(long time) {
        prefs().edit().putLong(KEY_LAST_PURGE, time).apply();
    }
}
