/*
 * Delegate that presents an empty list: zero rows, nothing enabled, and null for items and views.
 * getViewTypeCount still returns 1 because Android adapters must report at least one view type.
 * With a count of 0 the list should request no position, so the null returns are not reached in
 * normal use.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

final class EmptyAdapterDelegate extends AdapterDelegate {
    public EmptyAdapterDelegate(Context context, SparseArray sections, SparseIntArray sectionCounts, int maxSectionIndex) {
        super(context, sections, sectionCounts, maxSectionIndex);
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
