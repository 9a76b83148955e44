package unnamed;

import java.util.Locale;

/**
 * One coin purchase to charge in a store: the product, the user's locale, the coin price info
 * ("coin_currency"/"coin_price") and any extra data the store passes back.
 */
public final class PurchaseRequest {
    public final String productId;
    public final Locale locale;
    public final String coinInfo;
    public final String extraData;

    public PurchaseRequest(String productId, Locale locale, String coinInfo, String extraData) {
        this.productId = productId;
        this.locale = locale;
        this.coinInfo = coinInfo;
        this.extraData = extraData;
    }
}
