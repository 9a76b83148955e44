/*
 * Loads cafe images from the registry cache at key 1001, the big cafe cache that AppInitializer
 * registers. Two memory-cached loaders share one ImageMemoryCache but use different disk cache
 * keys, and both fall back to contextLoader, which reads the same file cache without a memory
 * cache. loadImage and loadImageWithHeaders go through primaryLoader with a CafeImageLoadListener
 * for the view. loadThumbnail calls contextLoader with a Context and no callback.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;

import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;
import jp.quatenex.toybox.drawablefactory.ImageViewLoader;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;
import jp.quatenex.toybox.drawablefactory.ImageMemoryCache;

public class CafeImageLoaders
{
    private ImageViewLoader primaryLoader;
    /**
     * Package-visible, unlike the other loaders. Within this class it is only built, given a
     * fallback and released.
     */
    ImageLoader secondaryLoader;
    private ImageLoader contextLoader;
    private FileCache fileCache;
    
    public CafeImageLoaders() {
        this.fileCache = FileCacheRegistry.getFactory((Integer)1001);
        final long cacheSize = ImageLoader.calcMemorySize(0.7f, 0.3f);
        // One ImageMemoryCache instance is set on both builders, so images held by either loader
        // share the same memory budget.
        final ImageMemoryCache fadeInImageProcessor = new ImageMemoryCache(cacheSize);
        final ImageCacheKey cacheKey = new ImageCacheKey("CafeEndImage", 4, false);
        final ImageCacheKey cacheKey2 = new ImageCacheKey("CafePostImage", 4, false);
        final ImageViewLoaderBuilder drawableFactoryBuilder = new ImageViewLoaderBuilder(new FileLoader(this.fileCache, 1638400L));
        drawableFactoryBuilder.setMemoryCache(fadeInImageProcessor);
        drawableFactoryBuilder.setDiskCache(cacheKey);
        drawableFactoryBuilder.setUseMemoryCache(true);
        // The cast assumes build returns an ImageViewLoader, whose view-based load, loadWithExtra
        // and cancelAndClear are used below. Any other type would throw ClassCastException here.
        this.primaryLoader = (ImageViewLoader)drawableFactoryBuilder.build();
        final ImageViewLoaderBuilder drawableOptionsBuilder = new ImageViewLoaderBuilder(new FileLoader(this.fileCache, 409600L));
        drawableOptionsBuilder.setMemoryCache(fadeInImageProcessor);
        drawableOptionsBuilder.setDiskCache(cacheKey2);
        drawableOptionsBuilder.setUseMemoryCache(true);
        this.secondaryLoader = drawableOptionsBuilder.build();
        final ImageViewLoaderBuilder drawableOptionsBuilder2 = new ImageViewLoaderBuilder(new FileLoader(this.fileCache));
        drawableOptionsBuilder2.setDelay(100L);
        drawableOptionsBuilder2.setMaxThreadCount(3);
        drawableOptionsBuilder2.setUseMemoryCache(false);
        this.contextLoader = drawableOptionsBuilder2.build();
        this.primaryLoader.setFallbackLoader(new FallbackLoader(this.contextLoader));
        this.secondaryLoader.setFallbackLoader(new FallbackLoader(this.contextLoader));
    }
    
    public final void loadImage(final ImageView imageView, final String s) {
        // Once stopLoading has released primaryLoader, both view load methods return without doing
        // anything.
        if (!this.primaryLoader.isReleased()) {
            this.primaryLoader.load(s, imageView, new CafeImageLoadListener(this, imageView));
        }
    }
    
    public final void loadImageWithHeaders(final ImageView imageView, final String s, final Map map) {
        if (!this.primaryLoader.isReleased()) {
            // The map is passed as the load's extra, the same kind of header map that
            // CafeHttpDownloader.buildRequest copies onto requests.
            this.primaryLoader.loadWithExtra(s, imageView, map, new CafeImageLoadListener(this, imageView));
        }
    }
    
    public final void loadThumbnail(final Context context, final String s) {
        if (!this.contextLoader.isReleased()) {
            // The drawable returned by load is not used here.
            this.contextLoader.load(context, s, (LoadCallback) null);
        }
    }
    
    /**
     * cancelAndClear acts on primaryLoader only, the loader that both view load methods use.
     */
    public final void clearImage(final ImageView imageView) {
        this.primaryLoader.cancelAndClear(imageView);
    }
    
    public final void clearMemoryCache() {
        this.primaryLoader.clearMemory();
    }
    
    /**
     * Releases the two memory-cached loaders. loadThumbnail checks contextLoader rather than
     * primaryLoader, so this call does not stop it.
     */
    public final void stopLoading() {
        this.primaryLoader.release();
        this.secondaryLoader.release();
    }
}
