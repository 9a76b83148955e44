package unnamed;

/**
 * ImageCacheのホルダ
 * 
 */
public final class ImageCacheHolder {
    
    private static ImageCache singleton;
    
    /** ネイティブデコードを有効にするかどうか */
    public static boolean nativeDecodeEnabled = false;
    
    /**
     * Lazily creates one shared cache with strict mode off; every BaseImageFactory reads it at
     * construction.
     */
    public static ImageCache getInstance() {
        if (singleton == null) {
            final ImageCacheConfig config = new ImageCacheConfig(false);
            singleton = new ImageCache("line", CacheDirs.getRoot(), config);
            
        }
        return singleton;
    }

    public static String getCacheName() {
        return getInstance().getName();
    }
}
