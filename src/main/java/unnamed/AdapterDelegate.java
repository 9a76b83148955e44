package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The list behind a CompositeAdapter. This base shows the rows of the sections at indexes 0 to
 * maxSectionIndex one after another, without headers; subclasses show them otherwise.
 */
class AdapterDelegate {
    protected final Context context;
    protected final SparseArray sections;
    protected final SparseIntArray sectionCounts;
    protected final int maxSectionIndex;

    AdapterDelegate(Context context, SparseArray sections, SparseIntArray sectionCounts, int maxSectionIndex) {
        this.context = context;
        this.sections = sections;
        this.sectionCounts = sectionCounts;
        this.maxSectionIndex = maxSectionIndex;
    }

    public int getCount() {
        int count = 0;
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                count += adapter.getCount();
            }
        }
        return count;
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean isEnabled(int position) {
        return position >= 0 && position < getCount();
    }

    public Object getItem(int position) {
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                if (position < adapter.getCount()) {
                    return adapter.getItem(position);
                }
                position -= adapter.getCount();
            }
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        int count = 0;
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                count += adapter.getViewTypeCount();
            }
        }
        return Math.max(count, 1);
    }

    /**
     * Each section's types are shifted past the types of the sections before it.
     */
    public int getItemViewType(int position) {
        int viewType = 0;
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                if (position < adapter.getCount()) {
                    return viewType + adapter.getItemViewType(position);
                }
                position -= adapter.getCount();
                viewType += adapter.getViewTypeCount();
            }
        }
        return -1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                if (position < adapter.getCount()) {
                    // a header view that the sectioned list recycled carries no tag: it is not the section's to reuse
                    return adapter.getView(position, convertView != null && convertView.getTag() == null ? null : convertView, parent);
                }
                position -= adapter.getCount();
            }
        }
        return null;
    }
}
