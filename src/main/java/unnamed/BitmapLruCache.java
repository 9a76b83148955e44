/*
 * Adapts a MemoryCache to the BitmapCache interface and casts each key to BitmapCacheKey. Two
 * factories pick the sizing: createSized weighs entries by bitmap bytes, and createDefault uses
 * the max-size-8 cache. The private constructor keeps lruCache from being left unset.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class BitmapLruCache implements BitmapCache {
    private MemoryCache lruCache;

    /**
     * An argument that is not a BitmapCacheKey throws ClassCastException.
     */
    public final Bitmap get(Object obj) {
        return (Bitmap) this.lruCache.get((BitmapCacheKey) obj);
    }

    /**
     * A null key or null bitmap is ignored instead of stored.
     */
    public final void put(Object obj, Bitmap bitmap) {
        BitmapCacheKey key = (BitmapCacheKey) obj;
        if (key != null && bitmap != null) {
            this.lruCache.put(key, bitmap);
        }
    }

    public final void remove(Object obj) {
        BitmapCacheKey key = (BitmapCacheKey) obj;
        if (key != null) {
            this.lruCache.remove(key);
        }
    }

    private BitmapLruCache() {
    }

    public static final BitmapLruCache createSized(int maxSize) {
        BitmapLruCache cache = new BitmapLruCache();
        cache.lruCache = new BitmapByteCountLruCache(maxSize);
        return cache;
    }

    public static final BitmapLruCache createDefault() {
        BitmapLruCache cache = new BitmapLruCache();
        cache.lruCache = new BitmapCountLruCache();
        return cache;
    }

    public final void clear() {
        this.lruCache.evictAll();
    }

    /**
     * Keys come from a snapshot, so callers can remove entries while iterating over them.
     */
    public final Set keys() {
        return this.lruCache.snapshot().keySet();
    }

    /**
     * Adds up row bytes times height over the unrecycled bitmaps in a snapshot, then appends the
     * inner cache's own description.
     */
    public final String toString() {
        long size = 0;
        Collection<Bitmap> collections = this.lruCache.snapshot().values();
        Iterator<Bitmap> iterator = collections.iterator();
        while (iterator.hasNext()) {
            Bitmap bitmap = iterator.next();
            if (bitmap != null && !bitmap.isRecycled()) {
                size += (long) (bitmap.getRowBytes() * bitmap.getHeight());
            }
        }
        return "BitmapLruCache [size=" + size + "]" + this.lruCache.toString();
    }
}
