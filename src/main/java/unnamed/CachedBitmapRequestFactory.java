/*
 * Bitmap request factory that hands its file cache, decoder, cache keys, post-processor and
 * cache-resource downloads to a CacheHelper built around an ImageContentManager. Its requests are
 * HeaderCheckingBitmapRequest instances, which ask that same manager whether to retry, and they
 * get the same cache, decoder and task manager as in the parent.
 */
package unnamed;

import android.graphics.BitmapFactory;

import android.content.Context;

/**
 *  {@link BitmapRequestProvider} that supports cache.
 * 
 */
public final class CachedBitmapRequestFactory extends BitmapRequestProvider {

    private final ImageContentManager verifier;
    private final CacheHelper pipeline;

    public CachedBitmapRequestFactory(String name,
            Context context, ImageContentManager verifier) {
        super(name, context);
        this.verifier = verifier;
        this.pipeline = new CacheHelper(verifier);
    }

    @Override
    public final BitmapRequest newBitmapRequestFor(String url, Object param,
            ProgressListener progressListener, BitmapFactory.Options options) {
        HeaderCheckingBitmapRequest request =
                new HeaderCheckingBitmapRequest(url,
                        param, progressListener, options, verifier);
        request.setFileCache(getFileCache());
        request.setDecoder(getDecoder());
        request.setTaskManager(getTaskManager());
        return request;
    }

    @Override
    protected final Decoder createDecoder() {
        // The decoder comes from the helper's cache listener, so whatever buildRequest returns
        // there must pass the BitmapDecoder3 check in setDecoder.
        return pipeline.cacheListener.buildRequest();
    }

    @Override
    protected final CacheFileManager newLoader() {
        return pipeline.createFileCache(cacheName);
    }

    @Override
    protected final HttpResult createKey(String url, Object downloadOption) {
        // The key built by the base factory is passed to the helper together with the URL, and the
        // helper's return value becomes the key.
        HttpResult result = super.createKey(url, downloadOption);
        return pipeline.wrapResult(url, result);
    }

    @Override
    protected final TaskQueue2 newPostProcessor() {
        return pipeline.createPostProcessor(getFileCache(), this);
    }

    @Override
    public final CacheResource newDownloadRequest(String url,
            Object param, ProgressListener progressListener) {
        // The key is built through createKey, so the helper's key handling applies to resource
        // downloads as well.
        return pipeline.createResource(url, param, progressListener, createKey(url, param), taskManager);
    }

}
