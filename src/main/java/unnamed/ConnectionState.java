package unnamed;

/**
 * The state of the connection to the talk server. The constants Connecting, Connected and Closed
 * are the states listeners hear about (see ConnectionMonitor). getInstance() is the account's own
 * record: the error that made the server refuse the account, which keeps the app offline until
 * it is reset (for example after the account was registered again).
 */
public final class ConnectionState {

    public static final ConnectionState Connecting = new ConnectionState("Connecting");
    public static final ConnectionState Connected = new ConnectionState("Connected");
    public static final ConnectionState Closed = new ConnectionState("Closed");

    private static final ConnectionState record = new ConnectionState("Record");

    private final String name;
    /** Why the server refused the account, or null while it is not refused. */
    public volatile ErrorCode errorCode;
    /** When that error was confirmed, in ms; 0 when none. */
    public volatile long errorTime;

    private ConnectionState(String name) {
        this.name = name;
    }

    /** The account's connection record. */
    public static ConnectionState getInstance() {
        return record;
    }

    /** Keeps a confirmed refusal of the account: from now on the app counts as offline. */
    public final synchronized void recordError(long time, ErrorCode code) {
        this.errorTime = time;
        this.errorCode = code;
    }

    /** Forgets a recorded refusal. */
    public final synchronized void reset() {
        this.errorTime = 0L;
        this.errorCode = null;
    }

    /** The server refused the account, so no request is sent until reset. */
    public final boolean isOffline() {
        return errorCode != null;
    }

    /** The talk connection says it is connected (see ConnectionMonitor). */
    public final boolean isConnected() {
        return ConnectionMonitor.getInstance().getState() == Connected;
    }

    /** Requests can go out: the account is not refused and the device has a network. */
    public final boolean isAvailable() {
        return !isOffline() && NetworkStateMonitor.getInstance().isConnected();
    }

    @Override
    public final String toString() {
        return name;
    }
}
