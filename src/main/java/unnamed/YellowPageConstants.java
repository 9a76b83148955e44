package unnamed;

/**
 * Values of yellow-page results.
 */
public final class YellowPageConstants {

    /** No thumbnail resource is given: the place's profile image is shown. */
    public static final int NO_THUMBNAIL = 0;

    private YellowPageConstants() {
    }
}
