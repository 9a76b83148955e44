package unnamed;

/**
 * Reads the synced channel data from the reply once the transport has it; the base class delivers it
 * as ChannelNotiSettings and releases the request id.
 */
final class FindByIdCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    FindByIdCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return RemoteServiceProxy.toNotiSettings(client.recvSyncChannelData());
    }
}
