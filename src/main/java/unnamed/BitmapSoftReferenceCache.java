/*
 * Holds bitmaps through soft references in a concurrent map, so the collector can reclaim them
 * under memory pressure. Each reference is registered with BitmapRecycler's queue. Removing an
 * entry enqueues its reference directly and starts the cleaner, which recycles a bitmap the
 * reference still holds. So removing or clearing an entry ends with its bitmap being recycled. A
 * lookup that finds a cleared reference drops the stale entry.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class BitmapSoftReferenceCache implements BitmapCache {
    private final Map cacheMap = new java.util.concurrent.ConcurrentHashMap();

    public final Bitmap get(Object obj) {
        return getBitmap((BitmapCacheKey) obj);
    }

    public final void put(Object obj, Bitmap bitmap) {
        BitmapCacheKey key = (BitmapCacheKey) obj;
        if (key != null && bitmap != null) {
            // Starting the cleaner after each put also drains references the collector queued
            // earlier.
            this.cacheMap.put(key, new SoftReference(bitmap, BitmapRecycler.referenceQueue));
            BitmapRecycler.getInstance().startCleaner();
        }
    }

    public final void remove(Object obj) {
        removeEntry((BitmapCacheKey) obj);
    }

    private void removeEntry(BitmapCacheKey key) {
        if (key != null) {
            SoftReference removed = (SoftReference) this.cacheMap.remove(key);
            // enqueue returns true only when this call added the reference, so the cleaner is
            // started only when there is new work.
            if (removed != null && !removed.isEnqueued() && removed.enqueue()) {
                BitmapRecycler.getInstance().startCleaner();
            }
        }
    }

    public final void clear() {
        // Iterates over a copy of the keys so that each entry goes through removeEntry and has its
        // bitmap recycled.
        Iterator iterator = new ArrayList(this.cacheMap.keySet()).iterator();
        while (iterator.hasNext()) {
            removeEntry((BitmapCacheKey) iterator.next());
        }
    }

    private Bitmap getBitmap(BitmapCacheKey key) {
        SoftReference ref = (SoftReference) this.cacheMap.get(key);
        if (ref != null) {
            Bitmap bitmap = (Bitmap) ref.get();
            if (bitmap != null) {
                return bitmap;
            }
            ((java.util.concurrent.ConcurrentMap) this.cacheMap).remove(key, ref);
        }
        return null;
    }

    /**
     * Returns the live key set. BitmapCacheManager removes entries while iterating over it, which
     * ConcurrentHashMap allows.
     */
    public final Set keys() {
        return this.cacheMap.keySet();
    }

    public final String toString() {
        long size = 0;
        Iterator iterator = new ArrayList(this.cacheMap.values()).iterator();
        while (iterator.hasNext()) {
            SoftReference ref = (SoftReference) iterator.next();
            if (ref != null) {
                Bitmap bitmap = (Bitmap) ref.get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    size += (long) (bitmap.getRowBytes() * bitmap.getHeight());
                }
            }
        }
        return "BitmapSoftReferenceCache [size=" + size + "]";
    }
}
