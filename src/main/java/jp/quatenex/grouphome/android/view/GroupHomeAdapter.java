package jp.quatenex.grouphome.android.view;

import android.widget.BaseAdapter;

/**
 * The list adapter of a group home tab. Its loader changes the items in place and then calls
 * refresh, which redraws the rows from them.
 */
public abstract class GroupHomeAdapter extends BaseAdapter {

    public void refresh() {
        notifyDataSetChanged();
    }
}
