package unnamed;

/**
 * Remembers whether the app sent the user to another app's screen (the camera, a recorder), so
 * that coming back is not taken for a new start.
 */
public final class ScreenTracker {

    private static volatile ScreenType screen = ScreenType.MAIN;

    private ScreenTracker() {
    }

    public static void setScreen(ScreenType type) {
        screen = type;
    }
}
