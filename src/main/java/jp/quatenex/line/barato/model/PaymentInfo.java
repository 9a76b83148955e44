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

    /** A product whose price comes as the store's text, e.g. "1.99". */
    public PaymentInfo(String productId, int coins, int bonus, String price, String currency) {
        this(productId, coins, coins, bonus, parsePrice(price), currency, price);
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

    private static double parsePrice(String price) {
        try {
            return price == null ? 0 : Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The coins of a balance or product, bonus included, e.g. "1,200". */
    public final String getDisplayText() {
        return String.format("%,d", total);
    }

    public final String formatBalance() {
        return String.format("%,d", balance);
    }

    /** The amount of a history entry without its sign; the row's icon shows the sign. */
    public final String formatAmount() {
        return String.format("%,d", Math.abs(balance));
    }

    public final String formatPrice() {
        if (priceText != null) {
            return priceText;
        }
        String amount = new java.text.DecimalFormat("#,##0.##").format(price);
        return currency == null ? amount : currency + " " + amount;
    }
}
