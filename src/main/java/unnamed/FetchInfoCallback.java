package unnamed;

/**
 * Reads the channel token issued on approval from the reply once the transport has it; the base class delivers it as the
 * ChannelInfo2 the channel records keep and releases the request id.
 */
final class FetchInfoCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    FetchInfoCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return RemoteServiceProxy.toChannelInfo2(client.recvApproveChannelAndIssueChannelToken());
    }
}
