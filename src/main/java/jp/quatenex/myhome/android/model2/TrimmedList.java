/*
 * Page of items reduced to at most its last two, in reverse order.
 */
package jp.quatenex.myhome.android.model2;

import unnamed.CollectionUtils;

public final class TrimmedList extends ItemList {

    private static final long serialVersionUID = -473825453L;

    public static TrimmedList lastTwo(TrimmedList itemList) {
        final TrimmedList trimmed = new TrimmedList();
        if (!CollectionUtils.isEmpty(itemList)) {
            final int size = itemList.size();
            final int offset = Math.max(0, size - 2);
            // Copies from the end backward, so [a, b, c] gives [c, b] with hasMore true; null
            // input gives an empty list with total 0.
            for (int i = size - 1; i >= offset; i--) {
                trimmed.add(itemList.get(i));
            }
        }
        if (itemList != null) {
            trimmed.hasMore = itemList.hasMore || (itemList.size() > 2);
            trimmed.total = itemList.total;
        }
        return trimmed;
    }
}
