package unnamed;

/**
 * Reads the request token issued with an auth scheme from the reply once the transport has it; the
 * base class delivers it and releases the request id.
 */
final class RequestTokenCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    RequestTokenCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvIssueRequestTokenWithAuthScheme();
    }
}
