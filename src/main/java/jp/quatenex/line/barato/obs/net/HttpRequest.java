package jp.quatenex.line.barato.obs.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP exchange with the object storage: connect, set up the request (method, headers, body),
 * send it, then read the response code, headers and body. SocketHttpConnection and
 * UrlConnectionRequest implement it, one for each Connection.
 */
public interface HttpRequest {
    void connect(String url, boolean isSSL) throws IOException;

    void disconnect();

    void setRequestMethod(String method) throws ProtocolException;

    void setRequestHeader(String name, String value);

    void setBufferSize(int sizeBytes);

    void setTimeout(int timeoutMillis);

    void enableKeepAlive();

    void cancel();

    void finish();

    void setContentType(String contentType);

    URL getUrl();

    void setOutputStream(OutputStream out, boolean closeWhenDone);

    void setRequestStream(InputStream in, long length);

    void setBody(File body, long bodyOffset);

    void setParams(CompletionCallback callback);

    int send(CancelCheck cancelCheck) throws RetryException;

    int execute() throws IOException;

    int sendRequest(ProgressListener progressListener, CancelCheck cancelCheck) throws IOException, CancelledException;

    int getResponseCode() throws IOException;

    long getContentLength();

    Map getResponseHeaders();

    String getResponseBody();

    boolean isStreaming();

    InputStream getResponseStream();

    void reset();

    void release();

    /** Readies the request for a form body, which setQuery then gives. */
    default void open() {
        setContentType("application/x-www-form-urlencoded");
    }

    /** Sends the query string, in UTF-8, as the request body. */
    default void setQuery(String query) {
        byte[] body = query.getBytes(java.nio.charset.Charset.forName("UTF-8"));
        setRequestStream(new java.io.ByteArrayInputStream(body), body.length);
    }
}
