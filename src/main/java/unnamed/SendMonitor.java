package unnamed;

/**
 * Whether a message that shows as sending can still go out: the network is up, and the message
 * is still in the send queue (it has an open send session).
 */
public final class SendMonitor {

    private static final SendMonitor queue = new SendMonitor();

    private SendMonitor() {
    }

    public static boolean isOnline() {
        return HttpUtils.isNetworkAvailable();
    }

    public static SendMonitor getQueue() {
        return queue;
    }

    /** Send sessions are keyed by the message's local id, as the send task opens them. */
    public boolean isPending(long messageId) {
        return SendSessionManager.getInstance().findSession((int) messageId) != null;
    }
}
