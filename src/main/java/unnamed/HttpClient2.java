package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends requests to the messaging servers. A request goes over the open legy connection (SPDY)
 * when there is one; otherwise it is posted over HTTP to the host it names. The answer, or the
 * error that kept it from arriving, reaches the callback. A request whose sender blocks for the
 * answer is sent on the sender's thread, any other on the network executor.
 */
public final class HttpClient2 {
    private static final int TIMEOUT_MILLIS = 300000;

    private static final HttpClient2 instance = new HttpClient2();

    private HttpClient2() {
    }

    public static HttpClient2 getInstance() {
        return instance;
    }

    /**
     * Sends the request of the log type to its path on host. Throws LegyDeniedException when the
     * request names no service or log type, LegyNotConnectedException when the legy connection
     * could not take it.
     */
    public final void execute(ServiceName serviceName, LogType logType, URL url, String host, Map headers,
            RequestPayload payload, RequestOptions options, HttpResponseCallback callback)
            throws LegyDeniedException, LegyNotConnectedException {
        if (serviceName == null || logType == null) {
            throw new LegyDeniedException("no service for " + url);
        }
        String path = url != null ? url.getFile() : logType.getPath();
        Map allHeaders = headers != null ? headers : new HashMap();
        LegyRequest request = new LegyRequest(serviceName, logType, host, allHeaders, payload, path,
                options != null && options.isSecure(), callback);
        BaseConnection connection = AppState.getInstance().getLongPollingConnection();
        if (connection != null && connection.isConnected()) {
            connection.sendRequest(request);
            return;
        }
        Runnable post = new HttpPost(request, host, options != null && options.isSecure());
        if (options != null && options.isBlocking()) {
            post.run();
        } else {
            ExecutorHub.getInstance().executeNetwork(post);
        }
    }

    /** One request posted over HTTP; its answer goes to the request's callback. */
    static final class HttpPost implements Runnable {
        private final LegyRequest request;
        private final String host;
        private final boolean secure;

        HttpPost(LegyRequest request, String host, boolean secure) {
            this.request = request;
            this.host = host;
            this.secure = secure;
        }

        @Override
        public void run() {
            RawResponse response;
            try {
                response = post();
            } catch (IOException e) {
                response = new RawResponse(e);
            }
            HttpResponseCallback callback = request.getCallback();
            if (callback != null) {
                callback.onResponse(request, response);
            }
        }

        private RawResponse post() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL((secure ? "https://" : "http://") + host
                    + request.getPath()).openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Object o : request.getHeaders().entrySet()) {
                    Map.Entry header = (Map.Entry) o;
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
                OutputStream out = connection.getOutputStream();
                try {
                    writeBody(request.getPayload(), out);
                } finally {
                    out.close();
                }
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                    return new RawResponse(new LegyDeniedException("refused: " + request.getPath()));
                }
                Map<String, String> responseHeaders = new HashMap<String, String>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        responseHeaders.put(header.getKey().toLowerCase(), header.getValue().get(0));
                    }
                }
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                byte[] body = in == null ? new byte[0] : readAll(in);
                ResponseStatus status = code == HttpURLConnection.HTTP_OK ? ResponseStatus.OK
                        : code == HttpURLConnection.HTTP_NO_CONTENT ? ResponseStatus.NO_CONTENT : null;
                return new RawResponse(status, code, responseHeaders, new ResponseBody(body), body.length);
            } finally {
                connection.disconnect();
            }
        }

        private static void writeBody(RequestPayload payload, OutputStream out) throws IOException {
            if (payload == null) {
                return;
            }
            if (payload.getData() != null) {
                out.write(payload.getData());
            } else if (payload.getFile() != null) {
                InputStream in = new FileInputStream(payload.getFile());
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toByteArray();
            } finally {
                in.close();
            }
        }
    }
}
