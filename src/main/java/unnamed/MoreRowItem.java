package unnamed;

/**
 * The "see more" row under a collection that shows only its first results: opens the collection
 * on its own screen.
 */
public final class MoreRowItem extends SearchRowItem {

    private final CollectionRowItem collection;

    public MoreRowItem(CollectionRowItem collection, String query) {
        super(query);
        this.collection = collection;
    }

    public final CollectionRowItem getCollectionItem() {
        return collection;
    }

    @Override
    public final RowType getRowType() {
        return RowType.MORE;
    }
}
