package unnamed;

import java.util.List;

/**
 * A category of results (for example one service's results) shown as one row; opening it lists
 * the category's results on their own screen.
 */
public final class CategoryRowItem extends SearchRowItem {

    private final CollectionType collectionType;
    private final int iconResId;
    private final String title;
    private final List resultIds;
    private final String serviceName;

    public CategoryRowItem(CollectionType collectionType, int iconResId, String title, List resultIds, String serviceName, String query) {
        super(query);
        this.collectionType = collectionType;
        this.iconResId = iconResId;
        this.title = title;
        this.resultIds = resultIds;
        this.serviceName = serviceName;
    }

    public final CollectionType getCollectionType() {
        return collectionType;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final String getTitle() {
        return title;
    }

    public final List getResultIds() {
        return resultIds;
    }

    public final String getServiceName() {
        return serviceName;
    }

    @Override
    public final RowType getRowType() {
        return RowType.CATEGORY;
    }
}
