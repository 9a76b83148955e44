package jp.quatenex.line.barato.activity.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import jp.quatenex.line.barato.model.Location;

/**
 * Shows a sent place in a map app, marked with its name.
 */
public final class LocationNavigator {

    private LocationNavigator() {
    }

    /** For a message of a private chat; the message id does not change what is shown. */
    public static void openLocation(Activity activity, long messageId, Location location) {
        openLocation(activity, location);
    }

    public static void openLocation(Activity activity, Location location) {
        if (location == null || location.point == null) {
            return;
        }
        double latitude = location.point.latitudeE6 / 1E6;
        double longitude = location.point.longitudeE6 / 1E6;
        String label = location.name != null ? "(" + Uri.encode(location.name) + ")" : "";
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + label);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, location.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
