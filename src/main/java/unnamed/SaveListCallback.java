package unnamed;

/**
 * Reads, for the channels asked about, which friends use each one; the base class delivers them as
 * a CategoryResponse and releases the request id.
 */
final class SaveListCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    SaveListCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return RemoteServiceProxy.toCategories(client.recvGetFriendChannelMatrices());
    }
}
