/*
 * Carries the data for confirming one purchase: the base fields passed to BaseConfirmInfo, plus
 * the product id, the purchase token and whether the item is consumable, with a toString that
 * prints all of them.
 */
package unnamed;

public final class ConfirmInfoGoogleV3 extends BaseConfirmInfo {

    /**
     * Not set by the constructor; it stays false unless a caller assigns it.
     */
    public boolean initialized = false;
    public String productId;
    public String purchaseToken;
    public boolean consumable;

    public ConfirmInfoGoogleV3(String url, String nhnOrderId, String userId, String signedData,
                               String signature, StoreType pg, String iabVersion,
                               String productId, String purchaseToken, boolean consumable) {
        super(url, nhnOrderId, userId, signedData, signature, pg, iabVersion);
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.consumable = consumable;
    }

    @Override
    public final String toString() {
        // Prints every field except initialized, including the signature and the token.
        return "ConfirmInfoGoogleV3 [productId=" + this.productId + ", purchaseToken=" +
            this.purchaseToken + ", consumable=" + this.consumable + ", url=" + this.url +
            ", nhnOrderId=" + this.nhnOrderId + ", userId=" + this.userId + ", signedData=" + this.signedData +
            ", signature=" + this.signature + ", pg=" + this.pg + ", iabVersion=" + this.iabVersion + "]";
    }
}
