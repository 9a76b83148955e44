package unnamed;

/**
 * Reads the channel settings from the reply once the transport has it; the base class delivers
 * them and releases the request id.
 */
final class SyncAllCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    SyncAllCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetChannelSettings();
    }
}
