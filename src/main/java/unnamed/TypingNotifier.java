package unnamed;

/**
 * Holds the own typing state of the open chat as the chat screen last reported it, with the text
 * and the time it was reported. While the user types in a chat (FACH, the text the chat's id),
 * the server hears of it through the talk connection, at most once a typing interval for the
 * same chat. reset forgets it.
 */
public final class TypingNotifier {

    private static final TypingNotifier instance = new TypingNotifier();

    private TypingState state;
    private String text;
    private long reportedAt;

    private TypingNotifier() {
    }

    public static TypingNotifier getInstance() {
        return instance;
    }

    public synchronized void sendState(TypingState state, String text) {
        long now = System.currentTimeMillis();
        RuntimeConfig config = AppRuntime.getInstance().config;
        if (state == TypingState.FACH && text != null && config.typingStatusEnabled
                && (!text.equals(this.text) || now - reportedAt >= config.typingInterval)) {
            BaseConnection connection = AppState.getInstance().getLongPollingConnection();
            if (connection != null) {
                connection.sendTyping(text);
            }
            this.reportedAt = now;
        }
        this.state = state;
        this.text = text;
    }

    public synchronized void reset() {
        state = null;
        text = null;
        reportedAt = 0L;
    }
}
