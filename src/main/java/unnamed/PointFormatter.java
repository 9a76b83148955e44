package unnamed;

import java.util.Locale;

/**
 * Writes a position given in millionths of a degree as "latitude, longitude" in degrees.
 */
public final class PointFormatter {

    private PointFormatter() {
    }

    public static String format(int latitudeE6, int longitudeE6) {
        return String.format(Locale.US, "%.6f, %.6f", latitudeE6 / 1E6, longitudeE6 / 1E6);
    }
}
