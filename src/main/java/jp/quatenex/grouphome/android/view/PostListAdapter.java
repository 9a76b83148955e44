package jp.quatenex.grouphome.android.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * The post list of a group home tab: subclasses tell the rows, their views and their view types.
 * Rows expose no item objects.
 */
public abstract class PostListAdapter extends GroupHomeAdapter {

    /** Post rows take the view types 0 to 23. */
    private static final int VIEW_TYPE_COUNT = 24;

    public abstract int getRowCount();

    public abstract View getRowView(int position, View convertView, ViewGroup parent);

    public abstract int getRowViewType(int position);

    @Override
    public final int getCount() {
        return getRowCount();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        return getRowViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
