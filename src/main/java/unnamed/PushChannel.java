package unnamed;

/**
 * The server connection a push message arrived on: which service it serves and the id of the
 * stream the server pushed on.
 */
public final class PushChannel {
    public final ServiceName service;
    public final int streamId;
    /** The connection the push came on. */
    private final BaseConnection connection;

    public PushChannel(ServiceName service, int streamId, BaseConnection connection) {
        this.service = service;
        this.streamId = streamId;
        this.connection = connection;
    }

    /** Sends the request on the connection the push came on; a lost connection drops it. */
    final void postRequest(PushRequest request) {
        try {
            connection.sendRequest(request.toLegyRequest(connection.getEndpoint().isSsl()));
        } catch (LegyNotConnectedException e) {
            // The server pushes the event again on the next session.
        }
    }
}
