package unnamed;

/**
 * The servers that API requests go to, and that the test menu can point at another host.
 */
public enum ServerType {
    MYHOME,
    HOMEAPI,
    TIMELINE;

    /** The types a tester may choose in the test menu, in the menu's order. */
    public static ServerType[] selectableValues() {
        return values();
    }
}
