package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Type 0: no rows, before any section exists. Type 1: the rows of all sections without headers.
 * Any other type: every section under its own header.
 */
final class AdapterDelegateFactory {

    static AdapterDelegate create(int type, Context context, SparseArray sections, SparseIntArray sectionCounts, int maxSectionIndex) {
        switch (type) {
            case 0:
                return new EmptyAdapterDelegate(context, sections, sectionCounts, maxSectionIndex);
            case 1:
                return new AdapterDelegate(context, sections, sectionCounts, maxSectionIndex);
            default:
                return new SectionedAdapterDelegate(context, sections, sectionCounts, maxSectionIndex);
        }
    }
}
