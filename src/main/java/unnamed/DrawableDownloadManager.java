/*
 * Cache listener for drawable downloads that turns off cache writing when constructed and builds
 * DrawableDecoder instances bound to itself. When checkContentType is set, onHeaders requires an
 * image/ Content-Type.
 */
package unnamed;

import org.apache.http.Header;

/**
 * {@link CacheListener} for Drawable.
 * decodes with {@link DrawableDecoder}.
 * 
 */
public class DrawableDownloadManager extends CacheListener {

    public boolean checkContentType = false;

    public DrawableDownloadManager() {
        cacheWritable = false;
    }

    @Override
    public final void onHeaders(Header[] headers) {
        // Only the first Content-Type header counts: image/png returns normally, while a null
        // value, text/html, a missing header or a null header array throws
        // InvalidHttpHeaderException with the value found, unchecked through sneakyThrow.
        if (checkContentType) {
            String contentType = null;
            if (headers != null) {
                for (Header header : headers) {
                    if ("Content-Type".equalsIgnoreCase(header.getName())) {
                        contentType = header.getValue();
                        if (contentType == null || !contentType.startsWith("image/")) {
                            break;
                        } else {
                            return;
                        }
                    }
                }
            }
            throw sneakyThrow(new InvalidHttpHeaderException("Content-Type", contentType));
        }
    }

    @Override
    public Decoder buildRequest() {
        return new DrawableDecoder(this);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
