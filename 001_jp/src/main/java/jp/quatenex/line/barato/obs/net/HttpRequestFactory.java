package jp.quatenex.line.barato.obs.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens socket HTTP requests to the object storage: GET downloads and POST requests, with the
 * given headers. The connection that ConnectionStrategy chose is the socket one these requests
 * use.
 */
final class HttpRequestFactory {
    private HttpRequestFactory() {
    }

    /**
     * secure connects over TLS; withAuth adds the account's OBS headers.
     */
    static HttpRequest2 createDownloadRequest(String url, boolean secure, boolean withAuth, Connection connection)
            throws IOException {
        SocketHttpConnection request = new SocketHttpConnection();
        request.connect(url, secure || url.startsWith("https"));
        request.setRequestMethod("GET");
        if (withAuth) {
            Map headers = new HashMap();
            ObsRequestHeaders.addHeaders(headers);
            setHeaders(request, headers);
        }
        return request;
    }

    static HttpRequest2 createPostRequest(String url, Map headers, Connection connection) throws IOException {
        SocketHttpConnection request = new SocketHttpConnection();
        request.connect(url, url.startsWith("https"));
        request.setRequestMethod("POST");
        if (headers != null) {
            setHeaders(request, headers);
        }
        return request;
    }

    private static void setHeaders(HttpRequest2 request, Map headers) {
        for (Object key : headers.keySet()) {
            request.setRequestHeader((String) key, (String) headers.get(key));
        }
    }
}
