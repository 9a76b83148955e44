package jp.quatenex.myhome.android.view;

import android.database.DataSetObserver;

/**
 * A change of the adapter lays the horizontal list out again, keeping its scroll; an invalidated
 * adapter starts it over.
 */
final class DataSetChangeObserver extends DataSetObserver {
    final HorizontalListView listView;

    DataSetChangeObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        synchronized (listView) {
            listView.resetPending = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        listView.reset();
    }
}
