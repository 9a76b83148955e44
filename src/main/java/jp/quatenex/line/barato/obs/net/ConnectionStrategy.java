package jp.quatenex.line.barato.obs.net;

import java.io.IOException;

/**
 * Picks how a request to the object storage is sent, and opens it. A request that failed in a way
 * worth a retry (RetryException) is tried once more on the other kind of connection.
 */
final class ConnectionStrategy {
    private ConnectionStrategy() {
    }

    /**
     * The connection for a request to url: the other one when failed names the connection that
     * just failed, else the preferred one, else a plain HttpURLConnection. The object type is
     * what the caller sends; every type goes the same way.
     */
    static Connection select(String url, Connection failed, Connection preferred, ObjectType type) {
        if (failed != null) {
            return failed == Connection.HttpSocket ? Connection.HttpUrlConnection : Connection.HttpSocket;
        }
        return preferred != null ? preferred : Connection.HttpUrlConnection;
    }

    /** Opens a POST request to url on the chosen connection. */
    static HttpRequest createRequest(String url, boolean useSocket, Connection connection) throws IOException {
        return HttpRequestFactory.createPostRequest(url, null, useSocket ? Connection.HttpSocket : connection);
    }
}
