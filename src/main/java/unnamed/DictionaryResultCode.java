package unnamed;

/**
 * How the server answered a suggest dictionary update for one dictionary.
 */
public enum DictionaryResultCode {
    SUCCESS(0),
    INVALID_REVISION(1),
    SCHEME_CHANGED(2),
    TOO_OLD_DATA(3),
    TOO_LARGE_DATA(4);

    private final int value;

    private DictionaryResultCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static DictionaryResultCode findByValue(int value) {
        for (DictionaryResultCode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
