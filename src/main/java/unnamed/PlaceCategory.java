package unnamed;

/**
 * The category of a place that a nearby lookup searches in; the names and numbers are those of
 * SpotCategory.
 */
public enum PlaceCategory {
    GOURMET(1),
    BEAUTY(2),
    TRAVEL(3),
    SHOPPING(4),
    ENTERTAINMENT(5),
    SPORTS(6),
    TRANSPORT(7),
    LIFE(8),
    HOSPITAL(9),
    FINANCE(10),
    EDUCATION(11),
    OTHER(12),
    ALL(10000);

    private final int value;

    private PlaceCategory(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static PlaceCategory findByValue(int value) {
        for (PlaceCategory item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
