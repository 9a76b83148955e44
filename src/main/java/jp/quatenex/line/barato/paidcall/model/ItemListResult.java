/*
 * Holds one page of items with its page info and whether more items remain; all three fields are
 * final.
 */
package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

public final class ItemListResult {
    public final List items;
    public final PageInfo page;
    public final boolean hasMore;

    public ItemListResult(List items, PageInfo page, boolean hasMore) {
        this.items = items;
        this.page = page;
        this.hasMore = hasMore;
    }
}
