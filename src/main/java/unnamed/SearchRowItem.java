package unnamed;

/**
 * One row of a search list. The row type picks the view that shows it; the query is the text the
 * row was found for, for highlighting.
 */
public abstract class SearchRowItem {

    public enum RowType {
        TITLE, FRIEND, FUNCTION, CATEGORY, MORE, SCROLL_MORE, ERROR, LOADING,
        OFFICIAL_ACCOUNT, SERVICE, STICKER, YELLOW_PAGE, ADDRESS, RECENT_KEYWORD, NO_RECENT_KEYWORD
    }

    private final String query;

    protected SearchRowItem(String query) {
        this.query = query;
    }

    public final String getQuery() {
        return query;
    }

    public abstract RowType getRowType();

    /** A row that only says something is loading or has failed. */
    public static SearchRowItem marker(final RowType type) {
        return new SearchRowItem(null) {
            @Override
            public RowType getRowType() {
                return type;
            }
        };
    }
}
