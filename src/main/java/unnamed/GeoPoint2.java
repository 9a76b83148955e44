package unnamed;

/**
 * A place on the map in millionths of a degree.
 */
public final class GeoPoint2 {

    public final int latitudeE6;
    public final int longitudeE6;

    public GeoPoint2(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
