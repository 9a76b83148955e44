package unnamed;

/**
 * Frees the message images held in memory before a chat's media files are deleted, so that none
 * is shown from memory afterwards. The memory cache is not kept per chat, so all of it goes.
 */
public final class MediaCacheManager {

    private static final MediaCacheManager instance = new MediaCacheManager();

    private MediaCacheManager() {
    }

    public static MediaCacheManager getInstance() {
        return instance;
    }

    public final void removeCache(String chatId) {
        ImageLoader.getInstance().clearCache();
    }
}
