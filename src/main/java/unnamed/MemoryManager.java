package unnamed;

/**
 * Frees the image caches when the heap is nearly used up, for example after a screen full of
 * images closes.
 */
public final class MemoryManager {

    /** The share of the heap in use above which the caches are dropped. */
    private static final float TRIM_LEVEL = 0.75f;

    private static final MemoryManager instance = new MemoryManager();

    private MemoryManager() {
    }

    public static MemoryManager getInstance() {
        return instance;
    }

    /** Drops the cached bitmaps when more than three quarters of the heap are in use. */
    public final boolean trimMemory() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        if (used > runtime.maxMemory() * TRIM_LEVEL) {
            BitmapCacheManager.getInstance().clearAll();
            return true;
        }
        return false;
    }
}
