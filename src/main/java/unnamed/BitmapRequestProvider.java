/*
 * Builds bitmap downloads: createDownload, newDefaultRequest and newBitmapRequest all pass through
 * newBitmapRequestFor, which creates an OptionsBitmapRequest and gives it this factory's file
 * cache, decoder and task manager. The decoder is a DefaultBitmapDecoder, and the cache is named
 * toyboximg.
 */
package unnamed;

import android.graphics.BitmapFactory;

import android.content.Context;

public class BitmapRequestProvider extends AbstractRequestFactory implements BitmapRequestFactory {

    public BitmapRequestProvider(String name, Context context) {
        super(name, context);
    }

    @Override
    public final BitmapRequest newDefaultRequest(String url, Object param,
            ProgressListener progressListener) {
        return newBitmapRequestFor(url, param, progressListener, null);
    }

    @Override
    public final BitmapRequest newBitmapRequest(String url, Object param,
            BitmapFactory.Options options) {
        return newBitmapRequestFor(url, param, null, options);
    }

    @Override
    public BitmapRequest newBitmapRequestFor(String url, Object param,
            ProgressListener progressListener, BitmapFactory.Options options) {
        OptionsBitmapRequest request = new OptionsBitmapRequest(url, param, progressListener, options);
        request.setFileCache(getFileCache());
        // OptionsBitmapRequest.setDecoder rejects anything that is not a BitmapDecoder3, so a
        // createDecoder override must return one.
        request.setDecoder(getDecoder());
        request.setTaskManager(getTaskManager());
        return request;
    }

    @Override
    protected Decoder createDecoder() {
        return new DefaultBitmapDecoder();
    }

    @Override
    protected final String getCacheName() {
        return "toyboximg";
    }

    @Override
    public final Download createDownload(String url, Object param,
            ProgressListener progressListener) {
        // Generic DownloadFactory entry point; the request it returns has no decode options.
        return newDefaultRequest(url, param, progressListener);
    }

}
