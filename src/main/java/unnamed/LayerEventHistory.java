package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Remembers the layer events that the user closed, by id, so that they are not shown again.
 */
public final class LayerEventHistory {
    private static final String PREF_NAME = "layer_event_history";

    private LayerEventHistory() {
    }

    public static void markClosed(long eventId) {
        SharedPreferences prefs = ApplicationHolder.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(String.valueOf(eventId), true).apply();
    }
}
