package unnamed;

/**
 * One shop product at one version to download, with the toast to show when the download ends.
 * Requests for the same product and version are equal, so a second download of it joins the
 * first.
 */
public final class ThemeDownloadRequest extends ShopRequest {
    public final String productId;
    public final long productVersion;
    private ToastType toastType = ToastType.NONE;
    private String productName;

    public ThemeDownloadRequest(ShopType shopType, String productId, long productVersion) {
        super(shopType);
        this.productId = productId;
        this.productVersion = productVersion;
    }

    /** The toast shown when the download ends, naming the product. */
    public final void setToast(ToastType toastType, String productName) {
        this.toastType = toastType;
        this.productName = productName;
    }

    public final ToastType getToastType() {
        return toastType;
    }

    public final String getProductName() {
        return productName;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ThemeDownloadRequest)) {
            return false;
        }
        ThemeDownloadRequest other = (ThemeDownloadRequest) o;
        return shopType == other.shopType && productVersion == other.productVersion
                && (productId == null ? other.productId == null : productId.equals(other.productId));
    }

    @Override
    public final int hashCode() {
        return ((shopType == null ? 0 : shopType.hashCode()) * 31 + (productId == null ? 0 : productId.hashCode())) * 31
                + (int) (productVersion ^ (productVersion >>> 32));
    }
}
