package unnamed;

/**
 * The connection type the external interlock service is reached through; ConnectionManager keeps
 * one a type.
 */
public final class ExternalInterlockConnection {
    final ConnectionType connectionType;

    ExternalInterlockConnection(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }
}
