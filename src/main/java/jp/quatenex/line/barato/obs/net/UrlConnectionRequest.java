package jp.quatenex.line.barato.obs.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the object storage through HttpURLConnection (Connection.HttpUrlConnection),
 * opened by ConnectionFactory: any method, a body from a stream or a file, and the response's
 * code, headers and body, which goes to the given output stream when there is one.
 */
final class UrlConnectionRequest implements HttpRequest {

    private HttpURLConnection connection;
    private URL url;
    private InputStream bodyStream;
    private long bodyLength;
    private File bodyFile;
    private long bodyOffset;
    private OutputStream output;
    private boolean closeOutput;
    private int responseCode = -1;
    private long contentLength = -1;
    private final Map<String, Object> responseHeaders = new HashMap<String, Object>();
    private String responseBody;

    @Override
    public void connect(String url, boolean isSSL) throws IOException {
        String target = isSSL && url.startsWith("http://") ? "https://" + url.substring(7) : url;
        this.connection = ConnectionFactory.openConnection(target, false);
        this.url = connection.getURL();
    }

    @Override
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        connection.setRequestMethod(method);
    }

    @Override
    public void setRequestHeader(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    @Override
    public void setBufferSize(int sizeBytes) {
    }

    @Override
    public void setTimeout(int timeoutMillis) {
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
    }

    @Override
    public void enableKeepAlive() {
        connection.setRequestProperty("Connection", "Keep-Alive");
    }

    @Override
    public void cancel() {
        disconnect();
    }

    @Override
    public void finish() {
    }

    @Override
    public void setContentType(String contentType) {
        connection.setRequestProperty("Content-Type", contentType);
    }

    @Override
    public URL getUrl() {
        return url;
    }

    @Override
    public void setOutputStream(OutputStream out, boolean closeWhenDone) {
        this.output = out;
        this.closeOutput = closeWhenDone;
    }

    @Override
    public void setRequestStream(InputStream in, long length) {
        this.bodyStream = in;
        this.bodyLength = length;
    }

    @Override
    public void setBody(File body, long bodyOffset) {
        this.bodyFile = body;
        this.bodyOffset = bodyOffset;
    }

    @Override
    public void setParams(CompletionCallback callback) {
    }

    @Override
    public int send(CancelCheck cancelCheck) throws RetryException {
        try {
            return sendRequest(null, cancelCheck);
        } catch (Exception e) {
            throw new RetryException();
        }
    }

    /** A cancelled request answers 0. */
    @Override
    public int execute() throws IOException {
        try {
            return sendRequest(null, null);
        } catch (CancelledException e) {
            return 0;
        }
    }

    /** Sends the body, with its progress, and reads the answer; a 2xx body goes to the output stream when one is set. */
    @Override
    public int sendRequest(ProgressListener progressListener, CancelCheck cancelCheck) throws IOException, CancelledException {
        StreamUtils.checkCancelled(cancelCheck);
        InputStream body = bodyStream;
        long length = bodyLength;
        if (bodyFile != null) {
            body = new FileInputStream(bodyFile);
            length = bodyFile.length() - bodyOffset;
            if (body.skip(bodyOffset) != bodyOffset) {
                body.close();
                throw new IOException("file skip error : " + bodyOffset);
            }
        }
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(length);
                OutputStream out = connection.getOutputStream();
                StreamUtils.copyRange(body, out, 0L, length, progressListener, cancelCheck, false);
                out.close();
            }
        } finally {
            if (body != null && bodyFile != null) {
                body.close();
            }
        }
        responseCode = connection.getResponseCode();
        contentLength = connection.getContentLength();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                responseHeaders.put(header.getKey(), header.getValue().get(0));
            }
        }
        InputStream in = responseCode / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
        if (in != null) {
            try {
                if (output != null && responseCode / 100 == 2) {
                    try {
                        StreamUtils.copy(in, output, contentLength, progressListener, cancelCheck);
                    } finally {
                        if (closeOutput) {
                            output.close();
                        }
                    }
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    StreamUtils.copy(in, bytes, contentLength, null, cancelCheck);
                    responseBody = bytes.toString("UTF-8");
                }
            } finally {
                in.close();
            }
        }
        return responseCode;
    }

    @Override
    public int getResponseCode() throws IOException {
        return responseCode;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public Map getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public boolean isStreaming() {
        return output != null;
    }

    @Override
    public InputStream getResponseStream() {
        return null;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
        disconnect();
    }
}
