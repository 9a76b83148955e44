/*
 * Lays out the sections held by the base AdapterDelegate as one flat list by walking indexes 0
 * through maxSectionIndex and skipping null entries. Every position lookup repeats this walk with
 * a running start offset, minCount. The offset itself is the section's header, and the next
 * adapter.getCount() positions belong to that section's adapter. View type 0 is reserved for
 * headers. Each section's own types are shifted by 1 plus the type counts of the sections before
 * it.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Every non-empty section takes one header row followed by the rows of its adapter.
 */
final class SectionedAdapterDelegate extends AdapterDelegate {
    public SectionedAdapterDelegate(Context context, SparseArray adapters, SparseIntArray adapterCounts, int maxSectionIndex) {
        super(context, adapters, adapterCounts, maxSectionIndex);
    }

    @Override
    public final int getCount() {
        // Example: a section at index 0 with 3 rows and one at index 2 with 2 rows give
        // (3+1)+(2+1)=7 positions.
        int totalCount = 0;
        int maxIndex = maxSectionIndex;
        int i = 0;
        while (i <= maxIndex) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                totalCount += adapter.getCount() + 1;
            }
            i++;
        }
        return totalCount;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        int minCount = 0;
        SparseArray sections = this.sections;
        int maxSectionIndex = this.maxSectionIndex;
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                int sectionCount = adapter.getCount() + 1;
                // Headers are disabled. Any position inside a section is enabled without asking
                // the section adapter, and positions past the end return false.
                if (minCount == position) {
                    return false;
                }
                if (minCount + sectionCount > position) {
                    return true;
                }
                minCount += sectionCount;
            }
        }
        return false;
    }

    @Override
    public final Object getItem(int position) {
        int sectionIndex = 0;
        SparseArray sections = this.sections;
        int maxSectionIndex = this.maxSectionIndex;
        int minCount = 0;
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                int sectionCount = adapter.getCount() + 1;
                // A header returns, as an autoboxed Integer, the number of non-null sections
                // before it rather than its sparse index. A row returns the section adapter's item
                // at the position minus the header offset. In the example above, position 4 is the
                // second header and returns 1, and position 6 returns that adapter's item 1.
                if (minCount == position)
                    return sectionIndex;
                if (minCount + sectionCount > position) {
                    return adapter.getItem(position - (minCount + 1));
                }
                sectionIndex++;
                minCount += sectionCount;
            }
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Starts at 1 for the shared header type and adds each section's own count, so every type
        // produced by getItemViewType stays below this total.
        int count = 1;
        int maxSectionIndex = this.maxSectionIndex;
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                count += adapter.getViewTypeCount();
            }
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int minCount = 0, viewType = 1;
        SparseArray sections = this.sections;
        int maxSectionIndex = this.maxSectionIndex;
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                int sectionCount = adapter.getCount() + 1;
                if (minCount == position) {
                    return 0;
                }
                if (minCount + sectionCount > position) {
                    // Example: if section 0 has 2 view types, type t of the next section becomes
                    // 1+2+t. Positions past the end return -1, which Android lists treat as a type
                    // to ignore when recycling.
                    return viewType + adapter.getItemViewType(position - (minCount + 1));
                }
                viewType += adapter.getViewTypeCount();
                minCount += sectionCount;
            }
        }
        return -1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int minCount = 0;
        SparseArray sections = this.sections;
        int maxSectionIndex = this.maxSectionIndex;
        for (int i = 0; i <= maxSectionIndex; i++) {
            BaseAdapter adapter = (BaseAdapter) sections.get(i);
            if (adapter != null) {
                // A new header view is inflated on every request, without a parent and without a
                // tag. Its text is the section's sectionCounts value, used as a string resource
                // id.
                if (minCount == position) {
                    View countryListSection = LayoutInflater.from(context).inflate(LayoutResources.country_list_section_header, null);
                    ((TextView) countryListSection.findViewById(ViewIds.country_list_section_text)).setText(sectionCounts.get(i));
                    return countryListSection;
                }
                int sectionCount = adapter.getCount() + 1;
                if (minCount + sectionCount > position) {
                    // Subtracting the header gives the row index inside the section, for example
                    // position 6 minus 5 gives row 1.
                    int minCount2 = minCount + 1;
                    // header views carry no tag and are not handed to the section adapters for reuse
                    return adapter.getView(position - minCount2, convertView != null && convertView.getTag() == null ? null : convertView, parent);
                }
                minCount += sectionCount;
            }
        }
        // Reached only for a position past the last row.
        return null;
    }
}
