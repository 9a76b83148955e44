package jp.quatenex.line.barato.paidcall.model;

/**
 * One coin history entry: when and what was paid, the coins it moved and the balance after it.
 */
public final class CoinHistoryItem {
    public final long payDate;
    public final int coinBalance;
    public final int coin;
    public final String price;
    public final String title;
    public final boolean refund;
    public final int paidCoin;
    public final int freeCoin;
    public final String type;
    public final String name;
    public final BonusInfo bonus;
    public final String currency;

    public CoinHistoryItem(long payDate, int coinBalance, int coin, String price, String title, boolean refund,
            int paidCoin, int freeCoin, String type, String name, BonusInfo bonus, String currency) {
        this.payDate = payDate;
        this.coinBalance = coinBalance;
        this.coin = coin;
        this.price = price;
        this.title = title;
        this.refund = refund;
        this.paidCoin = paidCoin;
        this.freeCoin = freeCoin;
        this.type = type;
        this.name = name;
        this.bonus = bonus;
        this.currency = currency;
    }
}
