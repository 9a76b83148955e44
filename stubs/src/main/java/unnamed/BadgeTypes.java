// Stand-in for the vendor ad SDK's badge kinds (not published): the mark an ad's title carries.
package unnamed;

public enum BadgeTypes {
    None, New, Update, Event;

    /** The kind with this name, or None for a name that is not one. */
    public static BadgeTypes parse(String name) {
        for (BadgeTypes type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return None;
    }
}
