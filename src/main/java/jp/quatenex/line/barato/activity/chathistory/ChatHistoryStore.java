package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The chat screen's saved answers (a response per key), kept in preferences while enabled.
 */
final class ChatHistoryStore {

    private static final String PREF_NAME = "chathistory_store";
    private static final String KEY_ENABLED = "enabled";

    private SharedPreferences prefs;
    private boolean enabled;

    final void load() {
        prefs = ApplicationHolder.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        enabled = prefs.getBoolean(KEY_ENABLED, true);
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
        }
    }

    final void put(String key, String value) {
        if (enabled && prefs != null && key != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    final void clear() {
        if (prefs != null) {
            prefs.edit().clear().putBoolean(KEY_ENABLED, enabled).apply();
        }
    }
}
