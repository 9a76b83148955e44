/*
 * Holds a list of items and whether another page follows; both fields are final.
 */
package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

public final class PagedResult {
    public final List items;
    public final boolean hasMore;

    public PagedResult(List items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
