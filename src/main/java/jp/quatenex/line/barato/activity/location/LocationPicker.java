package jp.quatenex.line.barato.activity.location;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.line.barato.model.Location;

/**
 * Opens the screen that picks a place to send, and reads the picked place from its result.
 */
public final class LocationPicker {

    public static final String EXTRA_LOCATION = "location";

    private LocationPicker() {
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectLocationActivity.class), requestCode);
    }

    /** The place in the result; null when none was picked. */
    public static Location getPickedLocation(Intent data) {
        return data == null ? null : (Location) data.getParcelableExtra(EXTRA_LOCATION);
    }
}
