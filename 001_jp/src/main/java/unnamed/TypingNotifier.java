package unnamed;

/**
 * Holds the own typing state of the open chat as the chat screen last reported it, with the text
 * and the time it was reported. reset forgets it.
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
        this.state = state;
        this.text = text;
        this.reportedAt = System.currentTimeMillis();
    }

    public synchronized void reset() {
        state = null;
        text = null;
        reportedAt = 0L;
    }
}
