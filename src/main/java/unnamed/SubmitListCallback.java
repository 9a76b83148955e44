package unnamed;

/**
 * Reads the reply to updating channel notification settings, which carries no value; an error in
 * it reaches the callback as a failure. The base class releases the request id.
 */
final class SubmitListCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    SubmitListCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        client.recvUpdateChannelNotificationSetting();
        return null;
    }
}
