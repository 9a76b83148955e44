/*
 * Hands out one SdkCompatPrefs wrapper per PrefFile. The private file is opened from the
 * application context on first request, and the wrapper is cached in a SparseArray keyed by the
 * enum ordinal. clearCached drops a wrapper so the next getPrefs builds a new one over the same
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import jp.quatenex.line.barato.ApplicationHolder;

public final class PrefsRegistry {

    /**
     * Every read and write of the cache synchronizes on the array itself.
     */
    private static SparseArray cache;

    static {
        cache = new SparseArray();
    }

    public static final SharedPreferences openSharedPreferences(PrefFile prefFile) {
        SharedPreferences prefs;
        try {
            prefs = ApplicationHolder.getApplication().getSharedPreferences(prefFile.fileName, Context.MODE_PRIVATE);
        } catch (Exception ex) {
            // Any exception while opening yields null, which getPrefs returns without caching, so
            // a later call tries again.
            prefs = null;
        }

        return prefs;
    }

    /**
     * Returns null for a null argument or when the file cannot be opened.
     */
    public static final SdkCompatPrefs getPrefs(PrefFile prefFile) {
        SdkCompatPrefs sdkCompatPrefs = null;
        if (prefFile != null) {
            synchronized (cache) {
                sdkCompatPrefs = (SdkCompatPrefs) cache.get(prefFile.ordinal());
            }

            if (sdkCompatPrefs == null) {
                SharedPreferences sharedPreferences = openSharedPreferences(prefFile);
                if (sharedPreferences != null) {
                    sdkCompatPrefs = new SdkCompatPrefs(sharedPreferences);
                    synchronized (cache) {
                        cache.put(prefFile.ordinal(), sdkCompatPrefs);
                    }
                }
            }
        }

        return sdkCompatPrefs;
    }

    public static final boolean clearCached(PrefFile prefFile) {
        boolean bool = false;
        if (prefFile != null) {
            // True for any non-null argument, even if nothing was cached; the file's contents are
            // not touched.
            bool = true;
            synchronized (cache) {
                cache.delete(prefFile.ordinal());
            }
        }

        return bool;
    }

}
