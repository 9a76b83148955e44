package jp.quatenex.line.barato.activity.search;

import android.view.View;

import unnamed.SearchRowItem;

/**
 * A click listener of a search row; the row hands it the item it shows on each bind.
 */
public abstract class SearchRowListener implements View.OnClickListener {

    protected SearchRowItem item;

    public void setItem(SearchRowItem item) {
        this.item = item;
    }
}
