/*
 * Process-wide singleton holding decoded sticon bitmaps in a memory cache whose limit is a tenth
 * of the maximum heap, capped at 4036800. Whether that cache is used is decided once, at creation,
 * from the device's low-memory flag; when off, getBitmap still decodes bundled resources but
 * nothing is stored. prefetch loads file images into the cache on a serial executor, each call
 * cancelling the task it replaces.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.IndexedStickerKey;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public class ImageCache
{

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ImageCache instance;
    private final boolean cacheEnabled;
    private final MemoryCache memoryCache;
    private PrefetchTask prefetchTask;
    private Executor executor;
    private int cacheSize;

    private ImageCache()
    {
        executor = ThreadPoolManager.newSerialExecutorLegacy();
        // E.g. a 64 MB heap gives 6710886, which the next line caps to 4036800; a 32 MB heap gives
        // 3355443, kept as is.
        cacheSize = (int)((double)Runtime.getRuntime().maxMemory() * 0.10000000000000001D);
        cacheSize = Math.min(4036800, cacheSize);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager)ApplicationHolder.getApplication().getSystemService("activity")).getMemoryInfo(memoryInfo);
        // The memory cache is only used when the device is not low on memory
        boolean enabled;
        if (!memoryInfo.lowMemory)
        {
            enabled = true;
        } else
        {
            enabled = false;
        }
        cacheEnabled = enabled;
        memoryCache = new ImageLruCache(this, cacheSize);
    }

    public static final ImageCache getInstance()
    {
        if (instance == null)
        {
            synchronized (ImageCache.class)
            {
                if (instance == null)
                {
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }

    public final Bitmap getBitmap(IndexedStickerKey key)
    {
        Bitmap bitmap = null;
        if (cacheEnabled)
            bitmap = (Bitmap)memoryCache.get(key);
        if (bitmap == null)
        {
            // A positive id means a bundled resource exists for this key, used when memory has no
            // copy.
            int resourceId = SticonCache.getInstance().getResourceId(key.first, key.index, key.second);
            if (resourceId > 0)
            {
                bitmap = BitmapFactory.decodeResource(ApplicationHolder.getApplication().getResources(), resourceId);
                if (bitmap != null && cacheEnabled)
                    memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    public final void putBitmap(IndexedStickerKey key, Bitmap bitmap)
    {
        // Does nothing when the cache is off, so callers cannot count on a later getBitmap hit.
        if (cacheEnabled)
        {
            memoryCache.put(key, bitmap);
        }
    }

    public static final void clearMemory()
    {
        // Creates the singleton first if it does not exist yet.
        getInstance().memoryCache.evictAll();
    }

    public final void prefetch(List list)
    {
        if (list != null && list.size() != 0)
        {
            PrefetchTask previousTask;
            PrefetchTask newTask;
            // Swapping under the lock lets each concurrent call see exactly the task it replaces.
            synchronized (this)
            {
                previousTask = prefetchTask;
                newTask = prefetchTask = new PrefetchTask(list);
            }
            if (previousTask != null)
            {
                previousTask.cancelled = true;
            }
            // On the serial executor, the new task runs after the previous one returns, which it
            // does at its next key check.
            executor.execute(newTask);
        }
    }

    /**
     * Reads the listed sticon images that are not in memory yet from their downloaded files into
     * the memory cache, one after another, until it is cancelled.
     */
    final class PrefetchTask implements Runnable
    {
        private final List keys;
        /**
         * Volatile so the worker thread sees the flag set by prefetch on another thread.
         */
        volatile boolean cancelled;

        PrefetchTask(List keys)
        {
            this.keys = keys;
        }

        @Override
        public final void run()
        {
            for (IndexedStickerKey key : (List<IndexedStickerKey>) keys)
            {
                if (cancelled)
                {
                    return;
                }
                if (getBitmap(key) == null)
                {
                    File file = ShopFiles.getKeyImageFile(key.first, key.index, key.second);
                    // isFile excludes directories as well as missing paths.
                    Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
                    if (bitmap != null)
                    {
                        putBitmap(key, bitmap);
                    }
                }
            }
        }
    }
}
