package jp.quatenex.grouphome.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import unnamed.DisplayUtils;

/**
 * The list of a group home: the cover list of the homes, with a progress row at its bottom while
 * more content loads, and the sizes the group home lays its footer out by: the rows above the
 * content (cover and tabs), the content area under them and the progress row.
 */
public class GroupHomeListView extends CoverPullToRefreshListView {

    private final ProgressBar loadingRow;
    private final int loadingRowHeight = DisplayUtils.dpToPx(48f);
    private ListAdapter adapter;

    public GroupHomeListView(Context context) {
        this(context, null);
    }

    public GroupHomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingRow = new ProgressBar(context);
        loadingRow.setIndeterminate(true);
        loadingRow.setVisibility(View.GONE);
        addView(loadingRow, new LayoutParams(loadingRowHeight, loadingRowHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        super.setListAdapter(adapter);
    }

    /** Shows the progress row while content loads; when it ends, a pull to refresh ends too. */
    public final void setLoading(boolean loading) {
        loadingRow.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (!loading) {
            onRefreshComplete();
        }
    }

    /** Redraws the rows from the adapter's data. */
    public final void notifyDataChanged() {
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /** Scrolls the list to the row at position (0 is the cover). */
    public final void setSelection(int position) {
        getListView().setSelection(position);
    }

    /** The rows above the content: the cover and the tab row. */
    public final int getTopHeight() {
        return getHeaderHeight();
    }

    /** The progress row's height while it shows, else 0. */
    public final int getBottomHeight() {
        return loadingRow.getVisibility() == View.VISIBLE ? loadingRowHeight : 0;
    }

    /** The area under the cover and the tabs, where the content shows when the list is at its top. */
    public final int getContentHeight() {
        return Math.max(0, getHeight() - getTopHeight());
    }

    /** The listener hears how far the cover has scrolled away, out of its height. */
    public final void setScrollListener(final ScrollListener listener) {
        setOnCoverLayoutListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int topOffset) {
                listener.onScrollChanged(Math.max(1, getTopHeight()), Math.max(0, -topOffset));
            }
        });
    }
}
