package jp.quatenex.line.barato.obs.net;

/**
 * The ways a request to object storage can be sent: through HttpURLConnection, or over a socket
 * that the app writes the HTTP request to itself.
 */
public enum Connection {
    HttpUrlConnection,
    HttpSocket
}
