package unnamed;

/**
 * Reads the notification settings of every channel, in the current locale, from the reply; the
 * base class delivers them and releases the request id.
 */
final class RefreshLocaleCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    RefreshLocaleCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetChannelNotificationSettings();
    }
}
