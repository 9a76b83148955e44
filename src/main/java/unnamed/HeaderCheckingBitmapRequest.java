/*
 * OptionsBitmapRequest that asks an ImageContentManager's shouldCache, with the URL and request
 * key, whether to retry; all other behaviour is inherited.
 */
package unnamed;

import android.graphics.BitmapFactory;

final class HeaderCheckingBitmapRequest extends OptionsBitmapRequest {
    
    private final ImageContentManager verifier;

    public HeaderCheckingBitmapRequest(String url,
            Object param, ProgressListener progressListener,
            BitmapFactory.Options options, ImageContentManager verifier) {
        super(url, param, progressListener, options);
        this.verifier = verifier;
    }
    
    @Override
    protected final boolean isRetryable() {
        return verifier.shouldCache(url, key);
    }

}
