package unnamed;

/**
 * Progress of a chat backup or restore step: which kind of item (0 messages, 1 images) and how
 * many of how many are done.
 */
public final class ProgressEvent {
    private final int type;
    private final int current;
    private final int total;

    public ProgressEvent(int type, int current, int total) {
        this.type = type;
        this.current = current;
        this.total = total;
    }

    public final int getType() {
        return type;
    }

    public final int getCurrent() {
        return current;
    }

    public final int getTotal() {
        return total;
    }
}
