/*
 * Loads album images for one user through two paths. imageLoader decodes files from a shared
 * registry cache with a DecodingFileLoader, backed by a memory cache and a fallback loader.
 * downloadFile fetches one file synchronously through a per-user DiskFileCache. loadImage stores a
 * DownloadCallback per image key in callbackMap, and CallbackBridge, installed as the decode
 * listener, looks it up during decoding. pendingTask keeps the latest download future so cancel
 * can interrupt it.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;
import jp.quatenex.toybox.drawablefactory.ImageMemoryCache;

public final class AlbumImageLoaderHolder
{
    private ImageLoader imageLoader;
    private ImageLoader thumbnailLoader;
    private String userMid;
    public DecodeListener listener;
    /**
     * Holds at most one callback per image key, and a later loadImage for the same key replaces
     * it. CallbackBridge reads it back through getCallback.
     */
    private Map callbackMap;
    private DiskFileCache loader;
    /**
     * Holds the future of the most recent downloadFile call only. Earlier futures are overwritten,
     * so only the latest one is reachable from cancel.
     */
    private Future pendingTask;
    private FileCache fileCache;
    
    public AlbumImageLoaderHolder(final String userMid) {
        this.userMid = "";
        this.listener = new CallbackBridge(this);
        this.callbackMap = new HashMap();
        this.userMid = userMid;
        final AlbumCacheDownloader albumCacheDownloader = new AlbumCacheDownloader();
        // Downloads go under a folder named after the user mid and use AlbumCacheDownloader, so
        // each holder writes to its own directory.
        this.loader = new DiskFileCache("linealbum" + File.separatorChar + userMid, ThreadPools.get(), albumCacheDownloader);
        // Key 1003 is the entry AppInitializer.initialize registers with the gc-big album
        // DiskFileCache. getFile and hasFile read from this cache, not from loader.
        this.fileCache = FileCacheRegistry.getFactory((Integer)1003);
        final long cacheSize = ImageLoader.calcMemorySize(0.7f, 0.3f);
        final ImageMemoryCache fadeInImageProcessor = new ImageMemoryCache(cacheSize);
        final ImageCacheKey cacheKey = new ImageCacheKey("CafeEndImage", 4, false);
        final DecodingFileLoader fileLayout = new DecodingFileLoader(this.fileCache, 1638400L);
        // The listener is the CallbackBridge created above. It routes decoding through
        // getCallback, so the callback stored for a key reaches FileCache.decode.
        fileLayout.setDecodeListener(this.listener);
        final ImageViewLoaderBuilder drawableOptionsBuilder = new ImageViewLoaderBuilder(fileLayout);
        drawableOptionsBuilder.setMemoryCache(fadeInImageProcessor);
        drawableOptionsBuilder.setDiskCache(cacheKey);
        drawableOptionsBuilder.setUseMemoryCache(true);
        this.imageLoader = drawableOptionsBuilder.build();
        final ImageViewLoaderBuilder drawableOptionsBuilder2 = new ImageViewLoaderBuilder(new FileLoader(this.fileCache));
        drawableOptionsBuilder2.setDelay(100L);
        drawableOptionsBuilder2.setMaxThreadCount(3);
        drawableOptionsBuilder2.setUseMemoryCache(false);
        this.thumbnailLoader = drawableOptionsBuilder2.build();
        // thumbnailLoader becomes imageLoader's fallback. It reads the same file cache with no
        // memory cache, a 100 ms delay and at most three threads.
        this.imageLoader.setFallbackLoader(new FallbackLoader(this.thumbnailLoader));
    }
    
    public final void loadImage(final DImageView dImageView, final String s, final String s2, final String s3, final LoadCallback drawableListener, final DownloadCallback callback) {
        // A null key passes this check, while an empty one returns early. Nothing is loaded once
        // imageLoader has been released.
        if (dImageView == null || (s != null && s.length() == 0) || this.imageLoader.isReleased()) {
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("X-Line-Album", s2);
        hashMap.put("X-Line-Mid", s3);
        // The callback is stored before setImageWithExtra starts the load, so CallbackBridge can
        // already find it when decoding runs.
        this.removeCallback(s);
        this.callbackMap.put(s, callback);
        dImageView.setImageWithExtra(this.imageLoader, s, hashMap, BitmapDecoder2.getDefault(), drawableListener);
    }
    
    public final File getFile(final String s) {
        File file = null;
        if (this.fileCache != null) {
            file = this.fileCache.getFile(s);
        }
        return file;
    }
    
    public final boolean hasFile(final String s) {
        // Unlike getFile, this also requires the file to exist on disk, so a File whose path is
        // absent gives false.
        final File file = (this.fileCache != null)? this.fileCache.getFile(s):null;
        return file != null && file.exists();
    }
    
    /**
     * Clears imageLoader's memory cache and cancels the latest downloadFile future with
     * interruption allowed.
     */
    public final void cancel() {
        this.imageLoader.clearMemory();
        final Future task = this.pendingTask;
        if (task != null) {
            task.cancel(true);
        }
    }
    
    public final DownloadCallback getCallback(final String s) {
        return (DownloadCallback) this.callbackMap.get(s);
    }
    
    public final void removeCallback(final String s) {
        if (this.callbackMap.containsKey(s)) {
            this.callbackMap.remove(s);
        }
    }
    
    /**
     * Blocks the calling thread until the per-user loader finishes. s is the album value and s2
     * the URL, and the mid header always uses this holder's userMid. The callback goes to the
     * loader, not into callbackMap.
     */
    public final File downloadFile(final String s, final String s2, final DownloadCallback callback) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("X-Line-Album", s);
        hashMap.put("X-Line-Mid", this.userMid);
        this.pendingTask = this.loader.download(s2, hashMap, callback);
        File file;
        try {
            file = (File)this.pendingTask.get();
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            file = null;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            file = null;
        }
        return file;
    }
}
