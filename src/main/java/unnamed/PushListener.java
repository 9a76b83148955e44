package unnamed;

/**
 * Registered for a service's server pushes; gets each push message with the channel it came on.
 */
public interface PushListener {
    void onPushReceived(PushChannel channel, PushChannelMessage message);
}
