package unnamed;

/**
 * Told when the connection state moves from one ConnectionState to another.
 */
public interface ConnectionStateListener2 {
    void onStateChanged(ConnectionState newState, ConnectionState oldState);
}
