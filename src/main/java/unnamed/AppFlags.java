package unnamed;

/**
 * Whether debugging output of the app is on; the application turns it off when it starts.
 */
public final class AppFlags {

    private static volatile boolean enabled;

    private AppFlags() {
    }

    public static void setEnabled(boolean enabled) {
        AppFlags.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
