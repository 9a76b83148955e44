package unnamed;

/** Reads an enum constant from the name a server sends. */
public final class EnumUtils {

    private EnumUtils() {
    }

    /**
     * The constant of type whose name matches value, ignoring case; defaultValue for a null, empty
     * or unknown name.
     */
    public static <T extends Enum<T>> T parse(Class<T> type, String value, T defaultValue) {
        if (value != null) {
            for (T constant : type.getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(value)) {
                    return constant;
                }
            }
        }
        return defaultValue;
    }
}
