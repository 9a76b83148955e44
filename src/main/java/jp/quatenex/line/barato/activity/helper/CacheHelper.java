package jp.quatenex.line.barato.activity.helper;

/**
 * Start-up hook of the cache cleanup on low storage.
 */
public final class CacheHelper {

    private CacheHelper() {
    }

    /**
     * Lets the first screen that registers with the notifier check the free storage once, trim
     * the caches when it is low and warn the user if that fails.
     */
    public static void init() {
        LowStorageNotifier.arm();
    }
}
