/*
 * Remembers keyboard bounds per window size, both in a map and in shared preferences. loadArea
 * checks the map first. On a miss it parses the stored "left-top-right-bottom" string and caches
 * either the parsed Rect or null, so the same failure is not re-read from preferences. saveArea
 * writes both layers, and only when the value changes. One lazily created instance is shared.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

class KeyboardAreaCache {
    private static KeyboardAreaCache instance = null;
    private SdkCompatPrefs store;
    /**
     * Keys are copies of window Rects; a null value records a known miss.
     */
    private Map rectCache;

    private KeyboardAreaCache() {
        this.rectCache = new HashMap();
        this.store = new SdkCompatPrefs(PrefsRegistry.openSharedPreferences(PrefFile.KEYBOARD_AREA_INFO));
    }

    /**
     * Creates the single instance under the class lock on the first call.
     */
    static KeyboardAreaCache getInstance() {
        if (instance == null) {
            synchronized(KeyboardAreaCache.class) {
                if (instance == null) {
                    instance = new KeyboardAreaCache();
                }
            }
        }
        return instance;
    }

    /**
     * Only width and height go into the key, so equal-sized windows at different positions share
     * one stored value. For example, a 1080x1920 window gives keyboard-area-1080-1920.
     */
    private static final CharSequence keyFor(Rect rect) {
        StringBuilder sb = new StringBuilder("keyboard-area-");
        sb.append(rect.width());
        sb.append('-');
        sb.append(rect.height());
        return sb;
    }

    public final boolean loadArea(Rect windowRect, Rect outRect) {
        if (windowRect == null) {
        	return false;
        }
        if (outRect == null) {
        	return false;
        }
        // Checked before the store, so a cached null returns false without reading preferences
        // again.
        if (this.rectCache.containsKey(windowRect)) {
        	Rect cache = (Rect)this.rectCache.get(windowRect);
            if (cache == null) {
            	return false;
            }
            outRect.set(cache);
            return true;
        }

        String key = keyFor(windowRect).toString();
        String value = this.store.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            this.rectCache.put(new Rect(windowRect), null);
            return false;
        }

        // Example: "0-1200-1080-1920" parses to left 0, top 1200, right 1080, bottom 1920.
        int indexLeft = value.indexOf('-');
        if (indexLeft < 0) {
            this.rectCache.put(new Rect(windowRect), null);
            return false;
        }

        int left, top, right, bottom;
        // If a later separator is missing, indexOf returns -1 and substring throws; the catch
        // caches that as a miss.
        try {
            left = Integer.parseInt(value.substring(0, indexLeft));
            int indexTop = value.indexOf('-', indexLeft + 1);
            top = Integer.parseInt(value.substring(indexLeft + 1, indexTop));
            int indexRight = value.indexOf('-', indexTop + 1);
            right = Integer.parseInt(value.substring(indexTop + 1, indexRight));
            bottom = Integer.parseInt(value.substring(indexRight + 1));
            // A rect with zero or negative width or height falls through and is cached as a miss.
            if (right - left > 0 && bottom - top > 0) {
                this.rectCache.put(new Rect(windowRect), new Rect(left, top, right, bottom));
                return true;
            }
        } catch (Throwable e) {
            this.rectCache.put(new Rect(windowRect), null);
            return false;
        }
        this.rectCache.put(new Rect(windowRect), null);
        return false;
    }

    /**
     * Empty keyboard rects are never saved, and preferences are written only when the rect differs
     * from the map's entry.
     */
    public final void saveArea(Rect windowRect, Rect keyboardRect) {
        if (windowRect != null && keyboardRect != null && !keyboardRect.isEmpty()) {
            Rect key = new Rect(windowRect);
            // A key cached as null also counts as different, because equals(null) is false.
            if (!this.rectCache.containsKey(key) || !keyboardRect.equals(this.rectCache.get(key))) {
                this.rectCache.put(key, new Rect(keyboardRect));
                String keyString = keyFor(key).toString();
                String value = keyboardRect.left+"-"+keyboardRect.top+"-"+keyboardRect.right+"-"+keyboardRect.bottom;
                this.store.put(keyString, value);
            }
        }
    }
}
