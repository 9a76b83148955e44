package unnamed;

/**
 * A server the talk connection can use: scheme, host, port and whether it is reached over TLS.
 */
public final class ServerEndpoint {

    private final String scheme;
    private final String host;
    private final int port;
    private final boolean ssl;

    public ServerEndpoint(String scheme, String host, int port, boolean ssl) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.ssl = ssl;
    }

    public final String getScheme() {
        return scheme;
    }

    public final String getHost() {
        return host;
    }

    public final int getPort() {
        return port;
    }

    public final boolean isSsl() {
        return ssl;
    }

    /** Whether the server speaks SPDY rather than plain HTTP. */
    public final boolean isSpdy() {
        return "spdy".equalsIgnoreCase(scheme);
    }

    /** A host and a valid port are known. */
    public final boolean isUsable() {
        return host != null && host.length() > 0 && port > 0 && port <= 65535;
    }
}
