/*
 * Loads album list images for the session mid read at construction. The constructor builds a
 * DiskFileCache with its own AlbumHttpDownloader, a memory-cached image loader, and an uncached
 * fallback loader over the same cache. loadImage passes album and mid values as an extra header
 * map for the downloader. pauseLoading and resumeLoading act on both loaders together. stopLoading
 * releases both, after which loadImage does nothing.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;

import jp.quatenex.linecafe.android.helper.CafeSession;
import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;
import jp.quatenex.toybox.drawablefactory.ImageMemoryCache;

public final class AlbumImageLoaders
{
    private ImageLoader imageLoader;
    private ImageLoader thumbnailLoader;
    private FileCache fileCache;
    
    public AlbumImageLoaders() {
        final AlbumHttpDownloader networkFileDownLoader = new AlbumHttpDownloader();
        // Turned off after construction, because AlbumHttpDownloader leaves cacheEnabled at its
        // inherited value.
        networkFileDownLoader.cacheEnabled = false;
        // The directory is AlbumPaths.CACHE_DIR followed by the mid read now, so a later change of
        // session mid does not move this cache.
        this.fileCache = new DiskFileCache(AlbumPaths.CACHE_DIR + CafeSession.getMid(), ThreadPools.get(), networkFileDownLoader);
        final long cacheSize = ImageLoader.calcMemorySize(0.5f, 0.3f);
        final ImageMemoryCache fadeInImageProcessor = new ImageMemoryCache(cacheSize);
        final ImageCacheKey cacheKey = new ImageCacheKey("Album-List-image", 3, false);
        // The main FileLoader takes a second argument, 157481 here and in AlbumThumbnailLoaders.
        // The fallback FileLoader below is built without it.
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
        // Ignores a null view, an empty key or a released loader. A null key still reaches
        // setImageWithExtra.
        if (dImageView == null || (s != null && s.length() == 0) || this.imageLoader.isReleased()) {
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("X-Line-Album", s2);
        hashMap.put("X-Line-Mid", s3);
        dImageView.setImageWithExtra(this.imageLoader, s, hashMap);
    }
    
    /**
     * fileCache is set in the constructor, so the null branch only applies if that assignment is
     * changed. Otherwise the result comes from DiskFileCache.getFile.
     */
    public final File getFile(final String s) {
        File file = null;
        if (this.fileCache != null) {
            file = this.fileCache.getFile(s);
        }
        return file;
    }
    
    public final void pauseLoading() {
        this.imageLoader.pause();
        this.thumbnailLoader.pause();
    }
    
    public final void resumeLoading() {
        this.imageLoader.resume();
        this.thumbnailLoader.resume();
    }
    
    public final void clearMemory() {
        this.imageLoader.clearMemory();
    }
    
    /**
     * Releases both loaders. The constructor is the only place they are built, so a new instance
     * is needed to load again.
     */
    public final void stopLoading() {
        this.imageLoader.release();
        this.thumbnailLoader.release();
    }
}
