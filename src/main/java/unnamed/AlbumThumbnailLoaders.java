/*
 * Loads album list thumbnails from the registry cache at key 1002, which AppInitializer.initialize
 * registers as the gc-small album DiskFileCache. imageLoader has a memory cache and falls back to
 * thumbnailLoader over the same file cache. loadImage sends album and mid values as extra headers.
 * Pausing and resuming affect both loaders, while clearing memory affects imageLoader only.
 */
package unnamed;

import java.util.HashMap;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;
import jp.quatenex.toybox.drawablefactory.ImageMemoryCache;

public final class AlbumThumbnailLoaders
{
    private ImageLoader imageLoader;
    private ImageLoader thumbnailLoader;
    private FileCache fileCache;
    
    public AlbumThumbnailLoaders() {
        // No DiskFileCache is created here, unlike AlbumImageLoaders. Files come from the cache
        // and downloader set up in AppInitializer.initialize with DownloadLimits(100, 20, 100).
        this.fileCache = FileCacheRegistry.getFactory((Integer)1002);
        final long cacheSize = ImageLoader.calcMemorySize(0.5f, 0.3f);
        final ImageMemoryCache fadeInImageProcessor = new ImageMemoryCache(cacheSize);
        // The name and the value 3 match the disk cache key built in AlbumImageLoaders.
        final ImageCacheKey cacheKey = new ImageCacheKey("Album-List-image", 3, false);
        final ImageViewLoaderBuilder drawableOptionsBuilder = new ImageViewLoaderBuilder(new FileLoader(this.fileCache, 157481L));
        drawableOptionsBuilder.setMemoryCache(fadeInImageProcessor);
        drawableOptionsBuilder.setDiskCache(cacheKey);
        drawableOptionsBuilder.setUseMemoryCache(true);
        this.imageLoader = drawableOptionsBuilder.build();
        final ImageViewLoaderBuilder drawableOptionsBuilder2 = new ImageViewLoaderBuilder(new FileLoader(this.fileCache));
        drawableOptionsBuilder2.setDelay(100L);
        drawableOptionsBuilder2.setMaxThreadCount(3);
        drawableOptionsBuilder2.setUseMemoryCache(false);
        this.thumbnailLoader = drawableOptionsBuilder2.build();
        this.imageLoader.setFallbackLoader(new FallbackLoader(this.thumbnailLoader));
    }
    
    public final void loadImage(final DImageView dImageView, final String s, final String s2, final String s3) {
        // Returns early for a null view, an empty key or a released loader. A null key is passed
        // on.
        if (dImageView == null || (s != null && s.length() == 0) || this.imageLoader.isReleased()) {
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("X-Line-Album", s2);
        hashMap.put("X-Line-Mid", s3);
        dImageView.setImageWithExtra(this.imageLoader, s, hashMap);
    }
    
    public final void pauseLoading() {
        this.imageLoader.pause();
        this.thumbnailLoader.pause();
    }
    
    public final void resumeLoading() {
        this.imageLoader.resume();
        this.thumbnailLoader.resume();
    }
    
    /**
     * Only imageLoader's memory cache is cleared. thumbnailLoader is built with its memory cache
     * switched off.
     */
    public final void clearMemory() {
        this.imageLoader.clearMemory();
    }
}
