/*
 * Combines section adapters, keyed by integer index, into one list adapter by forwarding every
 * BaseAdapter call to a delegate built by AdapterDelegateFactory. Each delegate it creates
 * receives the same sections and sectionCounts maps. The delegate is rebuilt after each successful
 * addSection, with a type chosen by how many sections exist: 0 at construction, 1 for the first
 * section and 2 after that. showExtraSection swaps in a type 1 delegate whose maximum index is 2,
 * and restorePreviousDelegate swaps the saved one back.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class CompositeAdapter extends BaseAdapter {
    private int sectionCount;
    /**
     * Highest section index added so far, or -1 while empty; SectionedAdapterDelegate scans
     * indexes 0 through this value and skips the gaps.
     */
    private int maxSectionIndex;
    private SparseArray sections;
    /**
     * One int per section index, stored next to its adapter; SectionedAdapterDelegate passes it to
     * TextView.setText as a string resource id for the section header.
     */
    private SparseIntArray sectionCounts;
    private AdapterDelegate delegate;
    private AdapterDelegate previousDelegate;
    private Context context;

    public CompositeAdapter(Context context) {
        sections = new SparseArray(3);
        sectionCounts = new SparseIntArray(3);
        maxSectionIndex = -1;
        sectionCount = 0;
        this.context = context;
        delegate = AdapterDelegateFactory.create(0, context, sections, sectionCounts, maxSectionIndex);
    }

    /**
     * Rejects an empty adapter or an index that already holds one and returns false, though both
     * of those paths still call notifyDataSetChanged. On success it stores the pair and raises
     * maxSectionIndex only when needed: adding index 2 after 0 gives 2, and then adding 1 keeps 2.
     */
    public final synchronized boolean addSection(int index, int sectionHeaderCount, BaseAdapter adapter) {
        int delegateType;
        if (adapter.getCount() == 0) {
            notifyDataSetChanged();
            return false;
        }
        if ((BaseAdapter) sections.get(index) != null) {
            notifyDataSetChanged();
            return false;
        }
        sections.append(index, adapter);
        sectionCounts.append(index, sectionHeaderCount);
        maxSectionIndex = maxSectionIndex >= index ? maxSectionIndex : index;
        sectionCount++;
        if (sectionCount == 1) {
            delegateType = 1;
        } else {
            delegateType = 2;
        }
        // The delegate is rebuilt rather than updated because maxSectionIndex is an int copied
        // into it at creation.
        delegate = AdapterDelegateFactory.create(delegateType, context, sections, sectionCounts, maxSectionIndex);
        notifyDataSetChanged();
        return true;
    }

    public final void showExtraSection() {
        if ((BaseAdapter) sections.get(2) == null)
            return;
        // Only one level is saved, so a second call before restorePreviousDelegate overwrites
        // previousDelegate with the already swapped delegate.
        previousDelegate = delegate;
        delegate = AdapterDelegateFactory.create(1, context, sections, sectionCounts, 2);
        notifyDataSetChanged();
    }

    public final void restorePreviousDelegate() {
        if (previousDelegate == null)
            return;
        delegate = previousDelegate;
        previousDelegate = null;
        notifyDataSetChanged();
    }

    /**
     * All adapter methods from here on forward to the current delegate, so replacing delegate
     * changes counts, types and views together.
     */
    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public final boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public final Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public final int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return delegate.getView(position, convertView, parent);
    }
}
