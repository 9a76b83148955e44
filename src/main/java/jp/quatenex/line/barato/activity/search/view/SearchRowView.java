package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.activity.search.SearchBaseActivity;

import unnamed.ImageManager;
import unnamed.SearchRowItem;

/**
 * Base of the search rows. A row overrides bind or bindItem to show its item; rows with fixed
 * content override neither. Images load through the search screen's image manager.
 */
public abstract class SearchRowView extends LinearLayout implements SearchRowDecorator {

    /** Null when the row is not on a search screen. */
    protected final SearchBaseActivity searchActivity;
    protected final ImageManager imageLoader;

    protected SearchRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        searchActivity = context instanceof SearchBaseActivity ? (SearchBaseActivity) context : null;
        imageLoader = searchActivity != null && searchActivity.getLocationUpdater() != null
                ? searchActivity.getLocationUpdater() : new ImageManager(context);
    }

    @Override
    public void bind(SearchRowItem item) {
        bindItem(item);
    }

    public void bindItem(SearchRowItem item) {
    }
}
