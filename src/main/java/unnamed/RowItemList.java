package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a search list, in order. Collections are added with their title, rows and footer;
 * the last one added is the one that loads further pages.
 */
public final class RowItemList {

    private final List<SearchRowItem> rows = new ArrayList<SearchRowItem>();
    private CollectionRowItem lastCollection;

    public final synchronized RowItemList add(SearchRowItem item) {
        rows.add(item);
        return this;
    }

    public final synchronized RowItemList addCollection(CollectionRowItem collection) {
        rows.add(collection.getTitleItem());
        rows.addAll(collection.getItems());
        if (collection.getFooterItem() != null) {
            rows.add(collection.getFooterItem());
        }
        lastCollection = collection;
        return this;
    }

    /** Shows the collection's new page: its rows go before its footer, which stays only if set. */
    public final synchronized void appendPage(CollectionRowItem collection, List<SearchRowItem> page) {
        int at = rows.indexOf(collection.getFooterItem());
        if (at < 0) {
            at = rows.size();
        } else {
            rows.remove(at);
        }
        rows.addAll(at, page);
        if (collection.getFooterItem() != null) {
            rows.add(at + page.size(), collection.getFooterItem());
        }
    }

    public final synchronized int getItemCount() {
        return rows.size();
    }

    public final synchronized SearchRowItem get(int position) {
        return rows.get(position);
    }

    public final synchronized CollectionRowItem getLastCollection() {
        return lastCollection;
    }

    public final synchronized void clear() {
        rows.clear();
        lastCollection = null;
    }

    /** Replaces the rows by a loading row while the results are fetched again. */
    public final synchronized void prepareReload() {
        clear();
        rows.add(SearchRowItem.marker(SearchRowItem.RowType.LOADING));
    }

    /** Replaces a failed load's error row by a loading row for the retry. */
    public final synchronized void prepareRetry() {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getRowType() == SearchRowItem.RowType.ERROR) {
                rows.set(i, SearchRowItem.marker(SearchRowItem.RowType.LOADING));
            }
        }
    }

    /** Replaces the loading rows by one error row, after a load failed. */
    public final synchronized void showError() {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getRowType() == SearchRowItem.RowType.LOADING) {
                rows.remove(i);
            }
        }
        rows.add(SearchRowItem.marker(SearchRowItem.RowType.ERROR));
    }

    public final void release() {
        clear();
    }
}
