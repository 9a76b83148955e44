package unnamed;

/**
 * The servers that API requests go to, and that the test menu can point at another host. Each
 * names the server kind whose host and TLS setting the server configuration holds.
 */
public enum ServerType {
    MYHOME(jp.quatenex.line.barato.common.access.ServerType.HOME_SERVER),
    HOMEAPI(jp.quatenex.line.barato.common.access.ServerType.HOME_API_SERVER),
    TIMELINE(jp.quatenex.line.barato.common.access.ServerType.TIMELINE_SERVER);

    /** The server kind the configuration looks host and TLS up by. */
    public final jp.quatenex.line.barato.common.access.ServerType accessType;
    /** The key a secure connection to this server is kept under: the kind's path name. */
    public final String endpoint;

    ServerType(jp.quatenex.line.barato.common.access.ServerType accessType) {
        this.accessType = accessType;
        this.endpoint = accessType.getPath();
    }

    /** The types a tester may choose in the test menu, in the menu's order. */
    public static ServerType[] selectableValues() {
        return values();
    }
}
