/*
 * Maps a phase name to its constant by exact, case-sensitive match; any other name, including
 * null, gives RELEASE.
 */
package unnamed;

import android.text.TextUtils;

public enum AppPhase {
    ALPHA, 
    BETA, 
    RELEASE;

    public static AppPhase fromName(String name) {
        AppPhase ret = RELEASE;
        for (AppPhase p : AppPhase.values()) {
            if (TextUtils.equals(name, p.toString())) {
                ret = p;
                break;
            }
        }
        return ret;
    }
}
