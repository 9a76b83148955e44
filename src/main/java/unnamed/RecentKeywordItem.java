package unnamed;

/**
 * Recent keywords in a search list: either the whole list of a keyword store, which the list shows
 * as one row per keyword, or one keyword's row.
 */
public final class RecentKeywordItem extends SearchRowItem {

    public final String keyword;
    public final RecentKeywordStore store;

    public RecentKeywordItem(RecentKeywordStore store) {
        super(null);
        this.keyword = null;
        this.store = store;
    }

    public RecentKeywordItem(String keyword) {
        super(null);
        this.keyword = keyword;
        this.store = null;
    }

    @Override
    public final RowType getRowType() {
        return RowType.RECENT_KEYWORD;
    }
}
