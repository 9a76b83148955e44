package unnamed;

/**
 * Reads the notification setting of one channel from the reply once the transport has it; the
 * base class delivers the one ChannelSetting (null when the server lists none) and releases the
 * request id.
 */
final class NotiSettingCallback extends AsyncCallTask {
    private final ChannelServiceClient client;

    NotiSettingCallback(RemoteServiceProxy owner, int requestId, ResultCallback5 callback, ChannelServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        java.util.List settings = client.recvGetChannelNotificationSetting();
        return settings == null || settings.isEmpty() ? null : settings.get(0);
    }
}
