package unnamed;

/**
 * Reads the reply to updating the channel settings, which carries no value; an error in it reaches
 * the callback as a failure. The base class releases the request id.
 */
final class SendRequestCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    SendRequestCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        client.recvUpdateChannelSettings();
        return null;
    }
}
