package unnamed;

/**
 * Reads the reservation id of a coin use from the reply; the base class delivers it and releases
 * the request id.
 */
final class QueryValueCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    QueryValueCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvReserveCoinUse();
    }
}
