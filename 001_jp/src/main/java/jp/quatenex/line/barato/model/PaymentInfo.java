package jp.quatenex.line.barato.model;

/**
 * Coin amounts: a balance (available and total coins), a history entry, or a coin product on
 * sale with its bonus and price.
 */
public final class PaymentInfo {

    public final String productId;
    /** The available balance, a history amount, or a product's coins including the bonus. */
    public final int balance;
    /** The total balance, bonus included; a product's coins including the bonus. */
    public final int total;
    public final int bonus;
    public final double price;
    public final String currency;
    public final String priceText;

    public PaymentInfo(int balance, int total) {
        this(null, balance, total, 0, 0, null, null);
    }

    public PaymentInfo(String productId, int coins, int bonus, double price, String currency, String priceText) {
        this(productId, coins, coins, bonus, price, currency, priceText);
    }

    private PaymentInfo(String productId, int balance, int total, int bonus, double price, String currency,
            String priceText) {
        this.productId = productId;
        this.balance = balance;
        this.total = total;
        this.bonus = bonus;
        this.price = price;
        this.currency = currency;
        this.priceText = priceText;
    }
}
