package unnamed;

/**
 * The user wants more of what a row stands for: a category, a whole collection, the next page or
 * a retry.
 */
public final class SearchMoreEvent {

    public final SearchRowItem item;

    public SearchMoreEvent(SearchRowItem item) {
        this.item = item;
    }
}
