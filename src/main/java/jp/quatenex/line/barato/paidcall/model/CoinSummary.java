package jp.quatenex.line.barato.paidcall.model;

/**
 * The coin totals shown above a coin history: all coins, paid and free ones, and points.
 */
public final class CoinSummary {
    public final int totalCoin;
    public final int paidCoin;
    public final int freeCoin;
    public final int point;

    public CoinSummary(int totalCoin, int paidCoin, int freeCoin, int point) {
        this.totalCoin = totalCoin;
        this.paidCoin = paidCoin;
        this.freeCoin = freeCoin;
        this.point = point;
    }
}
