package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Loads the note viewer's images: plain URLs, images whose download needs extra request headers,
 * and the next pages' images ahead of time.
 */
public final class ImagePreloader extends BaseImageFactory {

    public ImagePreloader() {
        super(ApplicationHolder.getContext(), "CafeImageFactory");
    }

    public final void loadImage(ImageView view, String url) {
        displayImage(view, url, null);
    }

    /** Each header entry is added to the download request. */
    public final void loadImageWithHeaders(ImageView view, String url, Map headers) {
        displayImageSource(view, new HeaderImageSource(url, headers), null);
    }

    /** Starts downloading an image into the cache before a page shows it. */
    public final void preload(Context context, String url) {
        drawableFactory.prefetch(url);
    }

    /** Gives the view's image back to the cache. */
    public final void release(ImageView view) {
        releaseDrawable(view);
    }

    public final void release() {
        drawableFactory.release();
    }

    public final void cancelAll() {
        drawableFactory.cancelAll();
    }

    /** A URL whose download request carries extra headers. */
    static final class HeaderImageSource extends ImageSource {
        private final String url;
        private final Map headers;

        HeaderImageSource(String url, Map headers) {
            this.url = url;
            this.headers = headers;
        }

        @Override
        public final String getUrl() {
            return url;
        }

        @Override
        public final HttpUriRequest prepareRequest(HttpUriRequest request, java.io.File tempFile) {
            for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                request.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            return request;
        }
    }
}
