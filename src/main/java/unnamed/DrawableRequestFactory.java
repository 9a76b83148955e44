/*
 * Creates DrawableLoadTask downloads for images and gives each one this factory's file cache,
 * decoder and task manager. All three request methods pass through newRequestWithOptions, and
 * createDownload uses the default one. Cache storage, decoder choice, key handling,
 * post-processing and cache-resource downloads are handed to a CacheHelper built around the
 * DrawableDownloadManager, which is also given to each task for its retry decisions.
 */
package unnamed;

import android.content.Context;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

public final class DrawableRequestFactory extends AbstractRequestFactory {

    private final DrawableDownloadManager manager;
    private final CacheHelper pipeline;

    public DrawableRequestFactory(String name, Context context, DrawableDownloadManager manager) {
        super(name, context);
        this.manager = manager;
        this.pipeline = new CacheHelper(manager);
    }

    public final DrawableLoadTask newDefaultRequest(String url, Object param,
            ProgressListener progressListener) {
        return newRequestWithOptions(url, param, progressListener, null);
    }

    public final DrawableLoadTask newOptionsRequest(String url, Object param, DecodeOptions options) {
        return newRequestWithOptions(url, param, null, options);
    }

    public final DrawableLoadTask newRequestWithOptions(String url, Object param,
            ProgressListener progressListener, DecodeOptions options) {
        DrawableLoadTask request =
                new DrawableLoadTask(url, param, progressListener, options, manager);
        request.setFileCache(getFileCache());
        // getDecoder must return a DrawableDecoder, or the task's setDecoder throws
        // IllegalArgumentException.
        request.setDecoder(getDecoder());
        request.setTaskManager(getTaskManager());
        return request;
    }

    @Override
    protected final Decoder createDecoder() {
        // Whatever the helper's cache listener builds here must pass DrawableLoadTask's
        // DrawableDecoder check.
        return pipeline.cacheListener.buildRequest();
    }

    @Override
    protected final CacheFileManager newLoader() {
        return pipeline.createFileCache(cacheName);
    }

    @Override
    protected final HttpResult createKey(String url, Object downloadOption) {
        HttpResult result = super.createKey(url, downloadOption);
        return pipeline.wrapResult(url, result);
    }

    @Override
    protected final String getCacheName() {
        // Uses the same cache name as BitmapRequestProvider.
        return "toyboximg";
    }

    @Override
    protected final TaskQueue2 newPostProcessor() {
        return pipeline.createPostProcessor(getFileCache(), this);
    }

    @Override
    public final Download createDownload(String url, Object param, ProgressListener progressListener) {
        return newDefaultRequest(url, param, progressListener);
    }

    @Override
    public final CacheResource newDownloadRequest(String url, Object param,
            ProgressListener progressListener) {
        // The key is built through createKey, so the helper's key handling applies to resource
        // downloads as well.
        return pipeline.createResource(url, param, progressListener, createKey(url, param), taskManager);
    }
   
}
