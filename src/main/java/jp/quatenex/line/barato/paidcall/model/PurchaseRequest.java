package jp.quatenex.line.barato.paidcall.model;

import java.io.Serializable;

/**
 * A call-credit product on sale and what paying for it needs: its id, name, price and currency,
 * the coins and bonus it gives, and the price and description to show.
 */
public final class PurchaseRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String productId;
    public final String productName;
    public final String price;
    public final String currency;
    public final int coinAmount;
    public final int bonusAmount;
    public final String displayPrice;
    public final String description;

    public PurchaseRequest(String productId, String productName, String price, String currency,
            int coinAmount, int bonusAmount, String displayPrice, String description) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.currency = currency;
        this.coinAmount = coinAmount;
        this.bonusAmount = bonusAmount;
        this.displayPrice = displayPrice;
        this.description = description;
    }
}
