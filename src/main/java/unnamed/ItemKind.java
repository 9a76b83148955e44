package unnamed;

/**
 * An enum class that represents the item kind.
 */
public enum ItemKind {
    /**
     * An instance that represents a sticker item.
     */
    STICKER("STICKER"),
    /**
     * An instance that represents a theme item.
     */
    THEME("THEME"),
    /**
     * An instance that represents an unknown item.
     */
    UNKNOWN("");

    // ----------------------------------------------------------------------
    // Member Variables
    // ----------------------------------------------------------------------
    private final String value;

    // ----------------------------------------------------------------------
    // Constructors
    // ----------------------------------------------------------------------
    private ItemKind(String value) {
        // UNKNOWN's value is the empty string, so only an empty argument matches it directly;
        // anything else unmatched also ends as UNKNOWN.
        this.value = value;
    }

    // ----------------------------------------------------------------------
    // Public Static Methods
    // ----------------------------------------------------------------------

    /**
     * Returns an instance that represents a specified value.
     *
     * @param value
     *            the value.
     *
     * @return an instance that represents a specified value. If a specified
     *         value is not found, returns an instance that represents an unknown
     *         item.
     */
    public static final ItemKind fromValue(String value) {
        // Loop for all values; if none matches, returns the unknown.
        for (ItemKind kind : values()) {
            // The match ignores case, so "sticker" and "Theme" both resolve. A null argument never
            // matches, because equalsIgnoreCase returns false for null.
            if (kind.value.equalsIgnoreCase(value)) {
                return kind;
            }
        }

        // This lookup never returns null, unlike the fromCode lookups of the other enums here.
        return ItemKind.UNKNOWN;
    }
}
