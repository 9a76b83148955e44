package unnamed;

/**
 * What a banner of a product list leads to; the banner's target path names the product, category
 * or page.
 */
public enum BannerTargetType {
    PRODUCT(1),
    CATEGORY(2),
    URL(3);

    private final int value;

    private BannerTargetType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static BannerTargetType findByValue(int value) {
        for (BannerTargetType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
