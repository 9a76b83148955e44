package jp.quatenex.line.barato.paidcall.model;

/**
 * A redeemed voucher: its name (the voucher code the server names it by) and the credit it gave.
 */
public final class RedeemResult {
    public final String name;
    public final int amount;

    public RedeemResult(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }
}
