package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The process-wide memory cache of contact thumbnails, sized to a sixteenth of the heap by
 * bitmap bytes. clearCache() drops them all, so the next showing loads them again.
 */
public final class ThumbnailLoader {
    private static final ThumbnailLoader INSTANCE = new ThumbnailLoader();

    private final LruCache<String, Bitmap> cache;

    private ThumbnailLoader() {
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 16);
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static ThumbnailLoader getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        cache.evictAll();
    }
}
