package jp.quatenex.linealbum.android.activity.album;

import android.media.ExifInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a photo was taken, read from its EXIF data; its text is what an album keeps as the
 * photo's EXIF content.
 */
final class ExifLocation {

    private final float[] latLong = new float[2];
    private final boolean hasLocation;

    ExifLocation(ExifInterface exif) {
        hasLocation = exif.getLatLong(latLong);
    }

    boolean hasLocation() {
        return hasLocation;
    }

    /** {"latitude":…,"longitude":…}, or "" without a location. */
    @Override
    public String toString() {
        if (!hasLocation) {
            return "";
        }
        try {
            return new JSONObject().put("latitude", latLong[0]).put("longitude", latLong[1]).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
