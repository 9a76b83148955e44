/*
 * Holder pairing text search input with location details for LocationDataLoader.
 */
package unnamed;

public final class CallData {
    public TextPair textInfo;
    public LocationInfo locationInfo;
}
