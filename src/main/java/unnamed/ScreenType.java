package unnamed;

/**
 * Whether the app's own screen is in front (MAIN) or a screen of another app that it opened, such
 * as the camera (SUB).
 */
public enum ScreenType {
    MAIN, SUB
}
