/*
 * Loads bitmaps for a list of sticker keys on a worker thread, in two passes. Each distinct key is
 * looked up in ImageCache and then in its downloaded key image file, and the images found are
 * reported at once through onImagesLoaded. Keys still missing become resource requests sent to
 * StickerManager; their futures are waited on in order, each file is decoded and cached, and the
 * images with per-key errors go to onBatchFinished. cancel() may come from another thread: it sets
 * the flag and cancels the futures recorded so far, and run checks the flag between steps and
 * skips callbacks once it is set. However run ends, it marks itself finished and reports to the
 * host queue with its request id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.model.IndexedStickerKey;

final class ImageBatchLoader implements Runnable {
    /**
     * Queue told through onTaskFinished(requestId, this) when run ends.
     */
    final RequestQueue host;
    /**
     * Futures started in the second pass; additions and cancel()'s copy both happen while holding
     * this object's lock.
     */
    private final List loadedFutures;
    private final ImageBatchCallback callback;
    private final int requestId;
    private final List requests;
    /**
     * Set only by cancel(); read throughout run to stop early and suppress callbacks.
     */
    boolean cancelled;
    boolean finished;

    ImageBatchLoader(RequestQueue host, int requestId, List requests, ImageBatchCallback callback)
    {
        cancelled = false;
        finished = false;
        this.host = host;
        loadedFutures = new ArrayList();
        this.requestId = requestId;
        this.requests = requests;
        this.callback = callback;
    }

    /**
     * Joins package id, version and sticon code with underscores, e.g. 12, 3 and 7 give "12_3_7";
     * maps a future's request back to the key that made it.
     */
    private static String cacheKey(SticonResourceRequest request)
    {
        return (new StringBuilder()).append(request.packageId).append("_").append(request.packageVersion).append("_").append(request.sticonCode).toString();
    }

    @Override
    public final void run()
    {
        try
        {
            if (cancelled)
            {
                return;
            }
            // The set drops repeated keys so each image is looked up once; iteration order is not
            // the list's order.
            Set uniqueKeys = new HashSet();
            for (IndexedStickerKey key : (List<IndexedStickerKey>) requests)
            {
                uniqueKeys.add(key);
            }
            ImageCache imageCache = ImageCache.getInstance();
            List missingKeys = new ArrayList();
            Map cachedImages = new HashMap();
            // First pass: serve what is already in memory or on disk
            for (IndexedStickerKey key : (Set<IndexedStickerKey>) uniqueKeys)
            {
                if (cancelled)
                {
                    return;
                }
                Bitmap bitmap;
                try
                {
                    // ImageCache.getBitmap also falls back to a bundled resource; only if that
                    // fails is the downloaded file tried.
                    bitmap = imageCache.getBitmap(key);
                    if (bitmap == null)
                    {
                        try
                        {
                            File file = ShopFiles.getKeyImageFile(key.first, key.index, key.second);
                            if (file.exists())
                            {
                                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                if (bitmap != null)
                                {
                                    imageCache.putBitmap(key, bitmap);
                                }
                            }
                        }
                        catch (Throwable ignored)
                        {
                        }
                    }
                }
                catch (Throwable throwable)
                {
                    bitmap = null;
                }
                // Any failure in the lookup or decode above leaves bitmap null, so the key moves
                // to the second pass instead of failing the batch.
                if (bitmap == null)
                {
                    missingKeys.add(key);
                    continue;
                }
                cachedImages.put(key, bitmap);
            }
            if (callback != null)
            {
                try
                {
                    if (cancelled)
                    {
                        return;
                    }
                    // Called even with an empty map, and before any download starts.
                    callback.onImagesLoaded(cachedImages);
                }
                catch (Throwable ignored)
                {
                }
            }
            // When everything was found locally the batch ends here and onBatchFinished is never
            // called.
            if (missingKeys.size() == 0)
            {
                return;
            }
            // Second pass: request the missing images and wait for them
            Map keysByRequest = new HashMap();
            StickerManager stickerManager = StickerManager.getInstance();
            for (IndexedStickerKey key : (List<IndexedStickerKey>) missingKeys)
            {
                // The request carries first and index; second is passed as its sticon code.
                SticonResourceRequest request = new SticonResourceRequest(ResourceFileType.KEY_IMAGE, key.first, key.index);
                request.sticonCode = key.second;
                ListenableFuture future = stickerManager.loadStickerAsync(request);
                // Checking the flag and adding under the same lock as cancel() means any future
                // added before cancel() takes the lock is in the list it copies and cancels.
                synchronized (this)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    loadedFutures.add(future);
                }
                keysByRequest.put(cacheKey(request), key);
            }
            Map loadedImages = new HashMap();
            Map exceptions = new HashMap();
            // Futures are awaited one at a time in the order they were started.
            for (ListenableFuture future : (List<ListenableFuture>) loadedFutures)
            {
                if (cancelled)
                {
                    return;
                }
                SticonResourceRequest request = (SticonResourceRequest) future.getKey();
                if (request != null)
                {
                    IndexedStickerKey key = (IndexedStickerKey) keysByRequest.get(cacheKey(request));
                    if (key == null)
                    {
                        // With no matching entry, a key is rebuilt from the request's own fields.
                        key = new IndexedStickerKey(request.packageId, request.packageVersion, request.sticonCode);
                    }
                    try
                    {
                        // Blocks until the download ends; any Throwable it throws is stored as
                        // this key's error.
                        File file = (File) future.get();
                        Bitmap bitmap;
                        if (file != null && file.exists())
                        {
                            // The cache is checked again because another load may have decoded
                            // this image meanwhile.
                            bitmap = ImageCache.getInstance().getBitmap(key);
                            if (bitmap == null)
                            {
                                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                if (bitmap != null)
                                {
                                    imageCache.putBitmap(key, bitmap);
                                }
                            }
                        }
                        else
                        {
                            bitmap = null;
                        }
                        if (bitmap != null)
                        {
                            loadedImages.put(key, bitmap);
                            continue;
                        }
                        // A missing file or a failed decode is reported as this exception for the
                        // key.
                        exceptions.put(key, new NullPointerException("Bitmap of Sticon image is null"));
                    }
                    catch (Throwable throwable)
                    {
                        exceptions.put(key, throwable);
                    }
                }
            }
            if (callback != null)
            {
                try
                {
                    if (cancelled)
                    {
                        return;
                    }
                    callback.onBatchFinished(loadedImages, exceptions);
                }
                catch (Throwable ignored)
                {
                }
            }
            return;
        }
        finally
        {
            // Runs on every return, including the early ones on cancel, so the host always hears
            // that this task ended.
            finished = true;
            host.onTaskFinished(requestId, this);
        }
    }

    /**
     * The unlocked check skips the lock when already cancelled; the second check under the lock
     * lets only one caller copy and cancel the futures, and the cancels run outside the lock.
     */
    public final void cancel()
    {
        if (!cancelled)
        {
            List list = null;
            synchronized (this)
            {
                if (!cancelled)
                {
                    cancelled = true;
                    list = new ArrayList(loadedFutures);
                }
            }
            if (list != null)
            {
                for (ListenableFuture future : (List<ListenableFuture>) list)
                {
                    future.cancel(true);
                }
            }
        }
    }
}
