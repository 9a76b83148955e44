package jp.quatenex.grouphome.android.view;

import android.widget.BaseAdapter;

/**
 * A home's list of posts: subclasses build each row from its position alone and tell its view
 * type through getItemPosition. Rows expose no item objects.
 */
public abstract class BaseHomeListAdapter extends BaseAdapter {

    /**
     * Post rows take the types 0 to 22 and a home's profile description row takes 23, so the list
     * keeps 24 kinds of recycled views.
     */
    private static final int VIEW_TYPE_COUNT = 24;

    /** The view type of the row at position. */
    public abstract int getItemPosition(int position);

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemPosition(position);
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
