package unnamed;

/**
 * Cache settings of group chat images: like CacheConfig, but a response is kept only when the
 * server says it is an image.
 */
public final class ChatImageCacheConfig extends CacheConfig {
    public ChatImageCacheConfig(boolean forceReload) {
        super(forceReload);
        this.checkContentType = true;
    }
}
