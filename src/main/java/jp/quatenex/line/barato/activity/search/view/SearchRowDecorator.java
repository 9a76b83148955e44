package jp.quatenex.line.barato.activity.search.view;

import unnamed.SearchRowItem;

/**
 * A row view of the search lists: shows the item it is given.
 */
public interface SearchRowDecorator {

    void bind(SearchRowItem item);
}
