package unnamed;

/**
 * The showcases of the theme shop's tabs. The value is what a saved tab is stored as, the key what
 * the shop server calls the showcase.
 */
public enum ShowcaseType {
    POPULAR(0, "popular"),
    NEW_RELEASE(1, "new_release"),
    EVENT(2, "event");

    private final int value;
    private final String key;

    private ShowcaseType(int value, String key) {
        this.value = value;
        this.key = key;
    }

    public final int getValue() {
        return value;
    }

    public final String getKey() {
        return key;
    }

    /** An unknown value gives POPULAR, the first tab. */
    public static ShowcaseType fromValue(int value) {
        for (ShowcaseType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return POPULAR;
    }
}
