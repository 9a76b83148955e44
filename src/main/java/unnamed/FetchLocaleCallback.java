package unnamed;

/**
 * Reads the approved channels from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class FetchLocaleCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    FetchLocaleCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetApprovedChannels();
    }
}
