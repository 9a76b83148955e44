package jp.quatenex.line.barato.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.GeoPoint2;

/** A place's position in microdegrees, as the map screens take it, rounded half up at six decimals. */
public class GeoUtilsTest {

    @Test
    public void roundsToMicrodegreesHalfUp() {
        GeoPoint2 point = GeoUtils.toPoint(35.6812345, -139.7671245);
        assertEquals(35681235, point.latitudeE6);
        assertEquals(-139767125, point.longitudeE6);
        assertEquals(100000, GeoUtils.toPoint(0.1, 0.0).latitudeE6);
    }
}
