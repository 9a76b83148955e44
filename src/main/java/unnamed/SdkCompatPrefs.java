/*
 * Wraps a SharedPreferences file so that writes never wait for disk. On Gingerbread and later each
 * write ends in Editor.apply. On older platforms the editor is committed on a shared background
 * executor, while a memory cache of pending values and a set of pending removals let reads see the
 * new state before the commit lands. Reads consult lookupCache first, which returns null on newer
 * platforms, then fall back to the file. CommitPutsTask and CommitRemoveTask call forgetKeys or
 * forgetKey after committing to end that pending state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class SdkCompatPrefs {

    private final SharedPreferences prefs;
    /**
     * Both collections exist only below Gingerbread, and every access is behind the same version
     * check, so elsewhere they stay null and untouched.
     */
    private Map memCache;
    private Set removedKeys;

    public SdkCompatPrefs(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.memCache = new HashMap();
            this.removedKeys = new HashSet();
        }
    }

    public final Map getAll() {
        return this.prefs.getAll();
    }

    public final boolean contains(String key) {
        return this.prefs.contains(key);
    }

    /**
     * All pairs share one editor and one apply or commit; putValue runs with async false so it
     * only stages each value. Each pair's first must be a String. Example: [("a", 1), ("b", "x")]
     * stages putInt("a", 1) and putString("b", "x").
     */
    public final void putAllPairs(List listOfPairs) {
        Editor editor = this.prefs.edit();
        List keys = new ArrayList();
        for (Pair pair : (List<Pair>) listOfPairs) {
            putValue(editor, (String)pair.first, pair.second, false);
            keys.add(pair.first);
            cacheValue((String)pair.first, pair.second);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getSharedExecutorLegacy().execute(new CommitPutsTask(this, editor, keys));
        }
    }

    /**
     * A single write with its own editor, applied or scheduled at once.
     */
    public final void put(String key, Object value) {
        putValue(this.prefs.edit(), key, value, true);
    }

    public final String getString(String key, String defaultValue) {
        Object cached = lookupCache(key);
        String sVal = null;
        // LOCK means a removal is pending, so the default is returned without reading the file.
        if (cached == LOCK) {
            sVal = defaultValue;
        } else if (cached != null) {
            // The cached value is cast, so a key staged with another type, such as a Long, throws
            // ClassCastException here.
            sVal = (String)cached;
        } else {
            sVal = this.prefs.getString(key, defaultValue);
        }

        return sVal;
    }

    public final long getLong(String key, long defaultValue) {
        Object cached = lookupCache(key);
        long lVal = defaultValue;
        if (cached == LOCK) {
            return lVal;
        }

        if (cached != null) {
            lVal = (Long)cached;
        } else {
            lVal = this.prefs.getLong(key, defaultValue);
        }

        return lVal;
    }

    public final int getInt(String key, int defaultValue) {
        Object cached = lookupCache(key);
        int iVal = defaultValue;
        if (cached == LOCK) {
            return iVal;
        }

        if (cached != null) {
            iVal = (Integer)cached;
        } else {
            iVal = this.prefs.getInt(key, defaultValue);
        }

        return iVal;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Object cached = lookupCache(key);
        boolean sVal = defaultValue;
        if (cached == LOCK) {
            return sVal;
        }

        if (cached != null) {
            sVal = (Boolean)cached;
        } else {
            sVal = this.prefs.getBoolean(key, defaultValue);
        }

        return sVal;
    }

    // Marks a key removed but not yet committed on old platforms
    private static final Object LOCK;

    /**
     * Unsupported types such as Double stage nothing in the editor, but are still cached and
     * applied when async is true. A null value is sent as putString(key, null), which
     * SharedPreferences treats as removing the key.
     */
    private final void putValue(Editor editor, String key, Object value, boolean async) {
        if (value == null) {
            editor.putString(key, null);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        }

        if (async) {
            // lookupCache cannot tell a cached null from no entry, so reads of a key set to null
            // fall through to the file until the commit lands.
            cacheValue(key, value);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                // On old platforms a single put is committed through CommitRemoveTask, which
                // evicts the key from the cache afterwards.
                commitRemoval(editor, key);
            }
        }
    }

    private synchronized void cacheValue(String key, Object value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.memCache.put(key, value);
        }
    }

    private synchronized Object lookupCache(String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return null;
        }

        // A pending removal wins over a cached value for the same key.
        return this.removedKeys.contains(key) ? LOCK : this.memCache.get(key);
    }

    private synchronized void markRemoved(String key) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.removedKeys.add(key);
        }
    }

    /**
     * Clears the batch's keys from both collections.
     */
    synchronized void forgetKeys(List keys) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return;
        }

        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            this.memCache.remove(key);
            this.removedKeys.remove(key);
        }
    }

    /**
     * Clears only the cache; a key in removedKeys stays there until a forgetKeys call covers it.
     */
    synchronized void forgetKey(String key) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.memCache.remove(key);
        }
    }

    private final void commitRemoval(Editor editor, String key) {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new CommitRemoveTask(this, editor, key));
    }

    public final void remove(String key) {
        Editor editor = this.prefs.edit();
        editor.remove(key);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            // Marked before the commit is scheduled, so reads return defaults at once rather than
            // the old value on disk.
            markRemoved(key);
            commitRemoval(editor, key);
        }
    }

    static {
        // A private sentinel compared by identity, so no stored value can be mistaken for it.
        LOCK = new Object();
    }
}
