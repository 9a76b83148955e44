package unnamed;

/**
 * How a chat image loader treats what it loads: whether images may stay in the shared memory
 * cache. Private chat images do not.
 */
public final class ImageLoadOptions {

    public final boolean cacheable;

    public ImageLoadOptions(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
