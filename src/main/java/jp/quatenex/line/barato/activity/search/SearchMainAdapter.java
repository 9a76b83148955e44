package jp.quatenex.line.barato.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import unnamed.RowItemList;
import unnamed.SearchRowItem;

/**
 * The result list of the main search, drawn from the screen's rows. Scrolling it hides the
 * keyboard.
 */
final class SearchMainAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private final SearchMainActivity activity;
    private final RowItemList rows;

    SearchMainAdapter(SearchMainActivity activity, RowItemList rows) {
        this.activity = activity;
        this.rows = rows;
    }

    final RowItemList getRowItems() {
        return rows;
    }

    final SearchRowItem getRowItem(int position) {
        return rows.get(position);
    }

    @Override
    public final int getCount() {
        return rows.getItemCount();
    }

    @Override
    public final Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return SearchRowItem.RowType.values().length;
    }

    @Override
    public final int getItemViewType(int position) {
        return rows.get(position).getRowType().ordinal();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return SearchCollectionAdapter.rowView(activity, rows.get(position), convertView);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && activity.searchBoxView != null) {
            activity.searchBoxView.clearSearchFocus();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
