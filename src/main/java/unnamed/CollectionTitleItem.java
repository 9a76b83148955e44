package unnamed;

/**
 * The title row of a collection: its own title, or none to use the collection's name, and the
 * number of results.
 */
public final class CollectionTitleItem extends SearchRowItem {

    private final CollectionType collectionType;
    private final String title;
    private final int count;

    public CollectionTitleItem(CollectionType collectionType, String title, int count, String query) {
        super(query);
        this.collectionType = collectionType;
        this.title = title;
        this.count = count;
    }

    public final CollectionType getCollectionType() {
        return collectionType;
    }

    public final String getTitle() {
        return title;
    }

    public final int getCount() {
        return count;
    }

    @Override
    public final RowType getRowType() {
        return RowType.TITLE;
    }
}
