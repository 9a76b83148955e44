package unnamed;

/**
 * The text in a search box has changed. fromCategory marks text that a chosen category wrote.
 */
public final class SearchQueryEvent {

    public final String query;
    public final boolean fromCategory;

    public SearchQueryEvent(String query) {
        this(query, false);
    }

    public SearchQueryEvent(String query, boolean fromCategory) {
        this.query = query;
        this.fromCategory = fromCategory;
    }
}
