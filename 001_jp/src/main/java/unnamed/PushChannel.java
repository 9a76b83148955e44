package unnamed;

/**
 * The server connection a push message arrived on: which service it serves and the id of the
 * stream the server pushed on.
 */
public final class PushChannel {
    public final ServiceName service;
    public final int streamId;

    public PushChannel(ServiceName service, int streamId) {
        this.service = service;
        this.streamId = streamId;
    }

    /** Sends the request over the long-polling connection, off the caller's thread. */
    final void postRequest(PushRequest request) {
        BaseConnection connection = AppState.getInstance().getLongPollingConnection();
        if (connection != null) {
            ExecutorHub.getInstance().executeRequest(
                    new PostRequestTask(connection, request.toLegyRequest(connection.getEndpoint().isSsl())));
        }
    }
}
