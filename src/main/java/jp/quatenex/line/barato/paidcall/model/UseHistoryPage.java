package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

/**
 * One page of the paid-call usage history: its calls (CallHistoryEntry, oldest last) and whether
 * older ones follow.
 */
public final class UseHistoryPage {
    public final List items;
    public final boolean hasNext;

    public UseHistoryPage(List items, boolean hasNext) {
        this.items = items;
        this.hasNext = hasNext;
    }
}
