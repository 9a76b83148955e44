/*
 * Converts degree coordinates to integer microdegrees for two point types by the same steps: round
 * half-up to six decimals, multiply by one million, then take the int value.
 */
package jp.quatenex.line.barato.util;

import com.google.android.maps.GeoPoint;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.GeoPoint2;

public final class GeoUtils {

    public static GeoPoint toGeoPoint(final double lat, final double lng) {
        // String.valueOf keeps the double's shortest decimal text, so rounding acts on 35.6812345
        // as written: it becomes 35.681235, then 35681235.
        BigDecimal latBd = new BigDecimal(String.valueOf(lat));
        BigDecimal lngBd= new BigDecimal(String.valueOf(lng));

        latBd = latBd.setScale(6, RoundingMode.HALF_UP);
        lngBd = lngBd.setScale(6, RoundingMode.HALF_UP);

        latBd = latBd.multiply(BigDecimal.valueOf(1E6));
        lngBd= lngBd.multiply(BigDecimal.valueOf(1E6));

        return new GeoPoint(latBd.intValue(), lngBd.intValue());
    }

    public static GeoPoint2 toPoint(final double lat, final double lng) {
        BigDecimal latBd = new BigDecimal(String.valueOf(lat));
        BigDecimal lngBd= new BigDecimal(String.valueOf(lng));

        latBd = latBd.setScale(6, RoundingMode.HALF_UP);
        lngBd = lngBd.setScale(6, RoundingMode.HALF_UP);

        latBd = latBd.multiply(BigDecimal.valueOf(1E6));
        lngBd= lngBd.multiply(BigDecimal.valueOf(1E6));

        return new GeoPoint2(latBd.intValue(), lngBd.intValue());
    }
}
