package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

/**
 * One page of the credit purchase history: its purchases and whether more follow in the same
 * period.
 */
public final class PurchaseHistoryPage {
    public final List items;
    public final boolean hasNext;

    public PurchaseHistoryPage(List items, boolean hasNext) {
        this.items = items;
        this.hasNext = hasNext;
    }
}
