package jp.quatenex.line.barato.paidcall.model;

/**
 * A bonus that came with a coin charge: its name, coins, kind and when it expires.
 */
public final class BonusInfo {
    public final String name;
    public final int amount;
    public final PayloadType type;
    public final long expireDate;

    public BonusInfo(String name, int amount, PayloadType type, long expireDate) {
        this.name = name;
        this.amount = amount;
        this.type = type;
        this.expireDate = expireDate;
    }
}
