package unnamed;

/**
 * The object storage service id under which a kept file is stored. Text has none (UNDEFINED); a
 * file with a size is stored under KEEP.
 */
public enum SidType {
    UNDEFINED(""),
    KEEP("keep");

    public final String value;

    SidType(String value) {
        this.value = value;
    }

    /** UNDEFINED for an unknown or null value. */
    public static SidType fromValue(String value) {
        for (SidType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNDEFINED;
    }

    /** The service id for a file of the given size: none for an empty or unknown size. */
    public static SidType fromValue(long size) {
        return size > 0 ? KEEP : UNDEFINED;
    }
}
