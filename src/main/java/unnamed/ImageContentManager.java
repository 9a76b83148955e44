/*
 * Cache listener for bitmap downloads that builds HeaderCheckingDecoder instances bound to itself
 * and, when checkContentType is set, rejects responses without an image Content-Type.
 */
package unnamed;

import org.apache.http.Header;

/**
 * {@link CacheListener} for image.
 * can require an image Content-Type.
 * 
 */
public class ImageContentManager extends CacheListener {

    public boolean checkContentType = false;


    @Override
    public final void onHeaders(Header[] headers) {
        // Only the first Content-Type header counts, and the prefix test is case-sensitive:
        // image/jpeg returns normally, while Image/png, text/html, a null value, a missing header
        // or a null header array throws InvalidHttpHeaderException with the value seen.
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
    public final Decoder buildRequest() {
        return new HeaderCheckingDecoder(this);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
