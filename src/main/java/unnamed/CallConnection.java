package unnamed;

/**
 * The connection type the call service is reached through; ConnectionManager keeps one a type.
 */
public final class CallConnection {
    final ConnectionType connectionType;

    CallConnection(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }
}
