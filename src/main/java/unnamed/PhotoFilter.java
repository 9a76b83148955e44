package unnamed;

/**
 * The colour filter chosen for a photo before upload; its value is what a parcel carries.
 */
public enum PhotoFilter {
    ORIGINAL(0);

    public final int value;

    PhotoFilter(int value) {
        this.value = value;
    }

    /** ORIGINAL for an unknown value. */
    public static PhotoFilter fromValue(int value) {
        for (PhotoFilter filter : values()) {
            if (filter.value == value) {
                return filter;
            }
        }
        return ORIGINAL;
    }
}
