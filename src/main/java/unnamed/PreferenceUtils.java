/*
 * Writes single values to a SharedPreferences file, or clears it. Each operation uses a fresh
 * Editor that is finished by commitEditor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

public class PreferenceUtils {

    public static void setBoolean(final SharedPreferences prefs, final String key, boolean value) {
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    public static void setLong(final SharedPreferences prefs, final String key, long value) {
        Editor editor = prefs.edit();
        editor.putLong(key, value);
        commitEditor(editor);
    }

    @SuppressWarnings("unused")
    public static void clearAll(final SharedPreferences prefs) {
        Editor editor = prefs.edit();
        editor.clear();
        commitEditor(editor);
    }

    protected static void commitEditor(Editor editor) {
        // apply() is only available from GINGERBREAD on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
