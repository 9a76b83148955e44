package unnamed;

/**
 * How far a transfer got: the bytes moved so far out of the total.
 */
public final class TransferProgress {
    private final long current;
    private final long total;

    public TransferProgress(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public final long getCurrent() {
        return current;
    }

    public final long getTotal() {
        return total;
    }
}
