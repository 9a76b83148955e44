package unnamed;

/** The width class of the screen, which picks the size of the home images that are fetched. */
public enum ScreenBase {
    BASE_480,
    BASE_640,
    BASE_800,
    BASE_1080;

    /** The class of a screen whose shorter side is this many pixels. */
    public static ScreenBase of(int shortSide) {
        if (shortSide >= 1080) {
            return BASE_1080;
        }
        if (shortSide >= 800) {
            return BASE_800;
        }
        if (shortSide >= 640) {
            return BASE_640;
        }
        return BASE_480;
    }
}
