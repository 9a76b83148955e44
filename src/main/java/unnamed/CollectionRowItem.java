package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One collection of search results: the title, the rows of one or more pages, and a footer that
 * offers more (a page to load, or the whole collection on its own screen).
 */
public final class CollectionRowItem {

    public final CollectionType collectionType;
    /** The service a SERVICE collection was searched in; empty for any. */
    public final String serviceName;
    private final CollectionTitleItem titleItem;
    private final List<SearchRowItem> items = new ArrayList<SearchRowItem>();
    private final List resultIds = new ArrayList();
    private SearchRowItem footerItem;
    private int page;

    public CollectionRowItem(CollectionType collectionType, String serviceName, String title, int count, String query) {
        this.collectionType = collectionType;
        this.serviceName = serviceName;
        this.titleItem = new CollectionTitleItem(collectionType, title, count, query);
    }

    public final CollectionType getType() {
        return collectionType;
    }

    public final CollectionTitleItem getTitleItem() {
        return titleItem;
    }

    public final List<SearchRowItem> getItems() {
        return items;
    }

    /** Adds a page of rows with the ids the server gave them. */
    public final void addPage(List<SearchRowItem> rows, List ids) {
        items.addAll(rows);
        if (ids != null) {
            resultIds.addAll(ids);
        }
        page++;
    }

    public final List getResultIds() {
        return resultIds;
    }

    public final int getNextPage() {
        return page + 1;
    }

    public final SearchRowItem getFooterItem() {
        return footerItem;
    }

    public final void setFooterItem(SearchRowItem footerItem) {
        this.footerItem = footerItem;
    }
}
