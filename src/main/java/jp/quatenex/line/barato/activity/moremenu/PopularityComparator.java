/*
 * Orders BadgeInfo items by layout type, highest first, for sortForDisplay.
 */
package jp.quatenex.line.barato.activity.moremenu;

import java.util.Comparator;

import jp.quatenex.line.barato.model.BadgeInfo;

final class PopularityComparator implements Comparator {
    PopularityComparator() {
    }

    /**
     * Comparing right against left reverses the order, so layout types 2 and 5 sort as 5, 2; equal
     * values keep their input order because Collections.sort is stable.
     */
    public final int compare(Object left, Object right) {
        return Integer.valueOf(((BadgeInfo) right).getLayoutType()).compareTo(Integer.valueOf(((BadgeInfo) left).getLayoutType()));
    }
}
