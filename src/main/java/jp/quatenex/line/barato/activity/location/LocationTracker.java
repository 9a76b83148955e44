package jp.quatenex.line.barato.activity.location;

import android.content.Context;
import android.location.LocationManager;

import jp.quatenex.line.barato.service.FindResultCallback;
import jp.quatenex.line.barato.service.LocationFinder;
import jp.quatenex.line.barato.service.LocationService;

/**
 * Makes location requests that find the fix with LocationFinder on the device's location manager.
 */
public final class LocationTracker {

    private LocationTracker() {
    }

    public static LocationService start(Context context, FindResultCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return new LocationService(new LocationFinder(manager, null), callback);
    }
}
