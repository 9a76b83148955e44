/*
 * Exposes PostEndItemAdapter as a ListView BaseAdapter: count, view types and row views all come
 * from the delegate. The delegate is built with the same listener for all three callbacks and is
 * marked ended at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jp.quatenex.myhome.android.activity.photoviewer.view.ViewItemType;
import jp.quatenex.myhome.android.activity.postend.PostEndItemAdapter;

public final class PostListAdapter extends BaseAdapter {
    final PostEndItemAdapter delegate;

    public PostListAdapter(PhotoCommentListener listener) {
        this.delegate = new PostEndItemAdapter(0, listener, listener, listener);
        this.delegate.markEnded();
    }

    @Override
    public final int getCount() {
        return this.delegate.getItemCount();
    }

    @Override
    public final Object getItem(int position) {
        // No item objects are exposed; data is reached through the delegate.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift when rows are prepended or removed.
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.delegate.getViewType(position);
    }

    @Override
    public final int getViewTypeCount() {
        // One view type per ViewItemType constant; ListView requires getItemViewType to stay
        // within 0 to this count minus one.
        return ViewItemType.values().length;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return this.delegate.getView(position, convertView, parent);
    }
}
