/*
 * Process-wide singleton that sends each bitmap to one of four stores based on its key's type.
 * Stickers go to a count-bounded LRU, and sticker keys and menu icons to a byte-bounded LRU.
 * Profiles and groups share one soft-reference map, and every other type uses a second one. get
 * treats recycled bitmaps as misses. The clear methods empty a whole store, only the own-profile
 * entries, or all four stores.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapCacheManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private static volatile BitmapCacheManager instance;

    private final BitmapCache mainStickerCache;
    private final BitmapCache thumbnailCache;
    private final BitmapCache highPriorityCache;
    private final BitmapCache lowPriorityCache;

    private BitmapCacheManager() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        this.mainStickerCache = BitmapLruCache.createDefault();
        this.thumbnailCache = new BitmapSoftReferenceCache();
        // 1.5% of the heap limit, so a 256 MiB limit gives 4026531 bytes of bitmap data.
        this.highPriorityCache = BitmapLruCache.createSized((int) (((double) maxMemory) * 0.015d));
        this.lowPriorityCache = new BitmapSoftReferenceCache();
    }

    public static final BitmapCacheManager getInstance() {
        if (instance == null) {
            synchronized (BitmapCacheManager.class) {
                if (instance == null) {
                    instance = new BitmapCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Types share stores, so anything that empties a store affects every type mapped to it. A null
     * type yields null, which each caller treats as a no-op.
     */
    private BitmapCache getCache(BitmapCacheType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case STICKER:
                return this.mainStickerCache;
            case PROFILE:
            case GROUP:
                return this.thumbnailCache;
            case STICKER_KEY:
            case MORE_MENU_ICON:
                return this.highPriorityCache;
            default:
                return this.lowPriorityCache;
        }
    }

    public final Bitmap get(BitmapCacheKey key) {
        if (key != null) {
            BitmapCache cache = getCache(key.getType());
            if (cache != null) {
                Bitmap bitmap = cache.get(key);
                // A recycled bitmap is reported as a miss but is not removed from its store.
                if (bitmap != null && !bitmap.isRecycled()) {
                    return bitmap;
                }
            }
        }
        return null;
    }

    public final void put(BitmapCacheKey key, Bitmap value) {
        if (key != null) {
            BitmapCache cache = getCache(key.getType());
            if (cache != null) {
                cache.put(key, value);
            }
        }
    }

    public final void remove(BitmapCacheKey key) {
        if (key != null) {
            BitmapCache cache = getCache(key.getType());
            if (cache != null) {
                cache.remove(key);
            }
        }
    }

    /**
     * Removes every key in the store the type maps to, not only keys of that type.
     * clearType(PROFILE), for example, also drops GROUP entries. Removing while iterating works
     * because the LRU store hands out a snapshot and the soft store hands out a concurrent key
     * set.
     */
    public final void clearType(BitmapCacheType type) {
        BitmapCache cache = getCache(type);
        if (cache != null) {
            for (Object key : cache.keys()) {
                cache.remove((BitmapCacheKey) key);
            }
        }
    }

    public final void clearOwnProfiles() {
        BitmapCache cache = getCache(BitmapCacheType.PROFILE);
        if (cache != null) {
            for (Object key : cache.keys()) {
                BitmapCacheKey cacheKey = (BitmapCacheKey) key;
                if (cacheKey.isOwn()) {
                    cache.remove(cacheKey);
                }
            }
        }
    }

    public final void clearMainStickers() {
        this.mainStickerCache.clear();
    }

    public final void clearAll() {
        this.mainStickerCache.clear();
        this.thumbnailCache.clear();
        this.highPriorityCache.clear();
        this.lowPriorityCache.clear();
    }

    public String toString() {
        return "BitmapCacheManager [mainStickerCache=" + this.mainStickerCache + ", thumbnailImageCache="
                + this.thumbnailCache + ", highPriorityCommonCache=" + this.highPriorityCache
                + ", lowPriorityCommonCache=" + this.lowPriorityCache + "]";
    }
}
