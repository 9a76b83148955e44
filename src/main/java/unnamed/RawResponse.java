package unnamed;

import java.util.Map;

/**
 * The server's answer to one request as the transport received it: its status, HTTP status code,
 * headers and body, or the error that kept it from arriving.
 */
public final class RawResponse {
    private final ResponseStatus status;
    private final int statusCode;
    private final Map headers;
    private final ResponseBody body;
    private final long contentLength;
    private final Throwable error;

    public RawResponse(ResponseStatus status, int statusCode, Map headers, ResponseBody body, long contentLength) {
        this.status = status;
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.contentLength = contentLength;
        this.error = null;
    }

    /** A request that failed before an answer came. */
    public RawResponse(Throwable error) {
        this.status = null;
        this.statusCode = 0;
        this.headers = null;
        this.body = null;
        this.contentLength = 0L;
        this.error = error;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map getHeaders() {
        return headers;
    }

    public ResponseBody getBody() {
        return body;
    }

    public long getContentLength() {
        return contentLength;
    }

    public Throwable getError() {
        return error;
    }
}
