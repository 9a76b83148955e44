package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.myhome.android.view.ListItem;
import jp.quatenex.myhome.android.view.ToggleCallback;
import jp.quatenex.myhome.android.view.ToggleItem;

/**
 * The rows of a SimpleListEndActivity: one row for each item, made and bound by the subclass, and
 * while more pages exist a last row that asks the activity for the next page when it shows, or
 * offers a retry after a page failed.
 */
public abstract class SimpleListEndAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    /** The type of the last row; subclasses use other types for their rows. */
    protected static final int FOOTER = 0;

    protected final Activity activity;
    protected List items = new ArrayList();
    private boolean hasMore;
    private ToggleItem footer;

    protected SimpleListEndAdapter(Activity activity) {
        this.activity = activity;
    }

    protected abstract ListItem createListItem(int viewType);

    /** The type of the item rows. */
    protected abstract int getListItemType();

    protected abstract void bindListItem(Object item, ListItem listItem);

    /** Whether a next page exists; the activity must be a ToggleCallback to load it. */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore && activity instanceof ToggleCallback;
        notifyDataSetChanged();
    }

    /** The next page failed: the last row offers a retry. */
    public final void onLoadMoreFailed() {
        if (footer != null) {
            footer.showSecondary();
        }
    }

    @Override
    public int getCount() {
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? getListItemType() : FOOTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= items.size()) {
            if (footer == null) {
                footer = new ToggleItem(activity, (ToggleCallback) activity);
                footer.getView().setTag(footer);
            }
            footer.showPrimary();
            ((ToggleCallback) activity).onLoadMore();
            return footer.getView();
        }
        ListItem listItem;
        if (convertView != null && convertView.getTag() instanceof ListItem) {
            listItem = (ListItem) convertView.getTag();
        } else {
            listItem = createListItem(getItemViewType(position));
            listItem.getView().setTag(listItem);
        }
        bindListItem(items.get(position), listItem);
        return listItem.getView();
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        Object tag = view.getTag();
        if (tag instanceof ListItem && tag != footer) {
            ((ListItem) tag).recycle();
        }
    }
}
