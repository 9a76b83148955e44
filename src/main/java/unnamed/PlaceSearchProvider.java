package unnamed;

/**
 * The place search provider.
 */
public enum PlaceSearchProvider {
    GOOGLE(1);

    private final int value;

    private PlaceSearchProvider(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static PlaceSearchProvider findByValue(int value) {
        for (PlaceSearchProvider item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
