package unnamed;

/**
 * Asks the payment client to download one version of a purchased shop product.
 */
public final class DownloadRequest {
    public final ShopType type;
    public final String productId;
    public final long version;

    public DownloadRequest(ShopType type, String productId, long version) {
        this.type = type;
        this.productId = productId;
        this.version = version;
    }
}
