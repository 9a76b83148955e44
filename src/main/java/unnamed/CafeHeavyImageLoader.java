/*
 * Loads large cafe images from the registry cache at key 1000, the small cafe cache that
 * AppInitializer registers. The main loader has a memory cache and its own disk cache key, and it
 * falls back to an uncached loader over the same file cache. loadImage sets the drawable returned
 * by load on the view right away. stopLoading releases both loaders, so later loadImage calls are
 * skipped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;
import jp.quatenex.toybox.drawablefactory.ImageMemoryCache;

public final class CafeHeavyImageLoader
{
    private ImageLoader imageLoader;
    private ImageLoader thumbnailLoader;
    private FileCache fileCache;
    
    public CafeHeavyImageLoader() {
        this.fileCache = FileCacheRegistry.getFactory((Integer)1000);
        // cacheSize also sizes the bitmap below. For 16,000,000 bytes, the width is
        // sqrt(16,000,000 / 4) = 2,000 pixels at height 1.
        final long cacheSize = ImageLoader.calcMemorySize(0.5f, 0.1f);
        // allocates and immediately recycles a bitmap sized from the memory cache size
        Bitmap.createBitmap((int)Math.sqrt(cacheSize / 4L), 1, Bitmap.Config.ARGB_8888).recycle();
        final ImageMemoryCache fadeInImageProcessor = new ImageMemoryCache(cacheSize);
        final ImageCacheKey cacheKey = new ImageCacheKey("Cafe-heavy-image", 3, false);
        final ImageViewLoaderBuilder drawableOptionsBuilder = new ImageViewLoaderBuilder(new FileLoader(this.fileCache, 100641L));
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
    
    public final void loadImage(final ImageView imageView, final String s) {
        if (!this.imageLoader.isReleased()) {
            // load gets no LoadCallback, and the returned drawable is set immediately. A null view
            // would throw at getContext.
            imageView.setImageDrawable(this.imageLoader.load(imageView.getContext(), s, (LoadCallback) null));
        }
    }
    
    public final void stopLoading() {
        this.imageLoader.release();
        this.thumbnailLoader.release();
    }
}
