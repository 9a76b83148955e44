package unnamed;

/**
 * Reads the channel info from the reply once the transport has it; the base class delivers it as the
 * ChannelInfo the channel records read and releases the request id.
 */
final class FetchSettingsCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    FetchSettingsCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return RemoteServiceProxy.toChannelInfo(client.recvGetChannelInfo());
    }
}
