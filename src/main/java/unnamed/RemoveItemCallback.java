package unnamed;

/**
 * Reads the reply to revoking a channel, which carries no value; an error in it reaches the
 * callback as a failure. The base class releases the request id.
 */
final class RemoveItemCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    RemoveItemCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        client.recvRevokeChannel();
        return null;
    }
}
