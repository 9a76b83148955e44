package jp.quatenex.line.barato.obs.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens HTTP requests to the object storage: GET downloads and POST requests, with the given
 * headers, on the connection that ConnectionStrategy chose: the app's own socket request
 * (SocketHttpConnection, which sends POSTs with a file body and reads the answer's headers) or
 * HttpURLConnection (UrlConnectionRequest, for everything else).
 */
final class HttpRequestFactory {
    private HttpRequestFactory() {
    }

    /**
     * secure connects over TLS; withAuth adds the account's OBS headers.
     */
    static HttpRequest createDownloadRequest(String url, boolean secure, boolean withAuth, Connection connection)
            throws IOException {
        HttpRequest request = open(connection);
        request.connect(url, secure || url.startsWith("https"));
        request.setRequestMethod("GET");
        if (withAuth) {
            Map headers = new HashMap();
            ObsRequestHeaders.addHeaders(headers);
            setHeaders(request, headers);
        }
        return request;
    }

    static HttpRequest createPostRequest(String url, Map headers, Connection connection) throws IOException {
        HttpRequest request = open(connection);
        request.connect(url, url.startsWith("https"));
        request.setRequestMethod("POST");
        if (headers != null) {
            setHeaders(request, headers);
        }
        return request;
    }

    private static HttpRequest open(Connection connection) {
        return connection == Connection.HttpSocket ? new SocketHttpConnection() : new UrlConnectionRequest();
    }

    private static void setHeaders(HttpRequest request, Map headers) {
        for (Object key : headers.keySet()) {
            request.setRequestHeader((String) key, (String) headers.get(key));
        }
    }
}
