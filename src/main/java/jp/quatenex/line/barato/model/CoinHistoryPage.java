package jp.quatenex.line.barato.model;

import java.util.List;

/**
 * One page of coin history: whether it lists charges or uses, the balance at the time, the
 * entries (TransactionRecord), the count to ask for next and whether more entries exist.
 */
public final class CoinHistoryPage {
    public final CoinUsageType kind;
    public final PaymentInfo balance;
    public final List items;
    public final int nextCount;
    public final boolean hasNext;

    public CoinHistoryPage(CoinUsageType kind, PaymentInfo balance, List items, int nextCount, boolean hasNext) {
        this.kind = kind;
        this.balance = balance;
        this.items = items;
        this.nextCount = nextCount;
        this.hasNext = hasNext;
    }
}
