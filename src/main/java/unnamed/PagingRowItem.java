package unnamed;

/**
 * The row at the end of a collection that has more pages; showing it loads the next page.
 */
public final class PagingRowItem extends SearchRowItem {

    private final CollectionRowItem collection;

    public PagingRowItem(CollectionRowItem collection, String query) {
        super(query);
        this.collection = collection;
    }

    public final CollectionRowItem getCollectionItem() {
        return collection;
    }

    @Override
    public final RowType getRowType() {
        return RowType.SCROLL_MORE;
    }
}
