package unnamed;

/** How a fetch reaches the server, with the time a run of that kind may take. */
public enum PollingType {
    /** A fetch without long polling ends within the legy read timeout, at least 90 s. */
    NORMAL(90000L);

    private final long interval;

    PollingType(long interval) {
        this.interval = interval;
    }

    public final long getInterval() {
        return interval;
    }
}
