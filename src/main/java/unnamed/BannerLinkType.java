package unnamed;

/**
 * Where a tap on an official-account banner leads: nowhere (the banner is not shown), to an
 * account's profile, or to a web or scheme URL.
 */
public enum BannerLinkType {
    BUDDY_BANNER_LINK_HIDDEN(0),
    BUDDY_BANNER_LINK_MID(1),
    BUDDY_BANNER_LINK_URL(2);

    private final int value;

    private BannerLinkType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for an unknown value. */
    public static BannerLinkType findByValue(int value) {
        for (BannerLinkType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
