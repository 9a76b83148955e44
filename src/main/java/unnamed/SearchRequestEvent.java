package unnamed;

/**
 * Asks the search screen to search the entered text again; with a position, the results near it.
 */
public final class SearchRequestEvent {

    /** 1: the position changed. 0: a plain repeat. */
    public final int reason;
    public final SearchTrigger trigger;

    public SearchRequestEvent() {
        this(0, null);
    }

    public SearchRequestEvent(int reason, SearchTrigger trigger) {
        this.reason = reason;
        this.trigger = trigger;
    }
}
