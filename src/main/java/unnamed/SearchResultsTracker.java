package unnamed;

/**
 * Remembers which search of a collection screen last showed results, so that each search is
 * counted once however many pages it loads.
 */
public final class SearchResultsTracker {

    private final String query;
    private int shown;

    public SearchResultsTracker(String query) {
        this.query = query;
    }

    public final boolean isFor(String other) {
        return query == null ? other == null : query.equals(other);
    }

    /** count results more were shown; the first time, the search is counted. */
    public final void onResults(String label, int count) {
        if (shown == 0) {
            SearchLogger.log(label, count);
        }
        shown += count;
    }
}
