package unnamed;

/**
 * ImageCacheのホルダ
 * 
 */
public final class ImageCacheHolder {
    
    /** ネイティブデコードを有効にするかどうか */
    public static boolean nativeDecodeEnabled = false;
    
    /**
     * The shared "line" request factory of ImageLoaderHolder; every BaseImageFactory reads it at
     * construction.
     */
    public static DrawableRequestFactory getInstance() {
        return ImageLoaderHolder.getInstance();
    }

    public static String getCacheName() {
        return getInstance().getName();
    }
}
