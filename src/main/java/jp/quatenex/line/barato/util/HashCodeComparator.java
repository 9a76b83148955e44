/*
 * Orders tracked tasks by descending hash code and returns 0 only when both arguments are the same
 * instance.
 */
package jp.quatenex.line.barato.util;

import java.util.Comparator;

final class HashCodeComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        TrackedFutureTask lhs = (TrackedFutureTask)o1;
        TrackedFutureTask rhs = (TrackedFutureTask)o2;
        return lhs == rhs? 0: (lhs.hashCode() < rhs.hashCode() ? 1 : -1);
    }
}
