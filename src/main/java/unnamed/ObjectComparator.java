/*
 * Orders any two values with nulls first, then dispatches on lhs's type: lists, sets, maps and
 * byte arrays go to the ComparisonUtils helpers, and everything else is compared as a Comparable.
 * rhs is cast to lhs's type, so both sides must be of the same kind.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ObjectComparator implements Comparator {
    private ObjectComparator() {
    }
    ObjectComparator(byte b) {
        this();
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        if (lhs == null && rhs == null) {
            return 0;
        }
        if (lhs == null) {
            return -1;
        }
        if (rhs == null) {
            return 1;
        }
        if (lhs instanceof List) {
            return ComparisonUtils.compareLists((List) lhs, (List) rhs);
        }
        if (lhs instanceof Set) {
            return ComparisonUtils.compareSets((Set) lhs, (Set) rhs);
        }
        if (lhs instanceof Map) {
            return ComparisonUtils.compareMaps((Map) lhs, (Map) rhs);
        }
        if (lhs instanceof byte[]) {
            return ComparisonUtils.compareByteArrays((byte[]) lhs, (byte[]) rhs);
        }
        return ComparisonUtils.compareComparables((Comparable) lhs, (Comparable) rhs);
    }
}
