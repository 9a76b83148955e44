package jp.quatenex.line.barato.activity.grouphome;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The group home's memory cache of post thumbnails, shared by its loaders and sized to an eighth
 * of the heap by bitmap bytes. Rows that leave the screen clear it, so memory stays free for the
 * rows being shown.
 */
final class ThumbnailLoader {
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };

    static void clearCache() {
        CACHE.evictAll();
    }
}
