package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

/**
 * One page of coin history: the entries (CoinHistoryItem), the totals and whether more follow.
 */
public final class CoinHistoryPage {
    public final List items;
    public final CoinSummary summary;
    public final boolean hasNext;

    public CoinHistoryPage(List items, CoinSummary summary, boolean hasNext) {
        this.items = items;
        this.summary = summary;
        this.hasNext = hasNext;
    }
}
