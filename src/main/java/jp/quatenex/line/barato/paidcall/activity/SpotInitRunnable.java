package jp.quatenex.line.barato.paidcall.activity;

import android.location.Location;

import com.google.android.maps.GeoPoint;

import jp.quatenex.line.barato.paidcall.model.PaidCallSession;
import jp.quatenex.line.barato.paidcall.model.SessionData;
import jp.quatenex.line.barato.paidcall.model.SpotCategory;

/**
 * Sets the spot map up once the screen is created: the location marker, then the place of the
 * last visit with the spots found there. On the first visit the user's location is asked for and
 * followed.
 */
final class SpotInitRunnable implements Runnable {
    final SpotActivity activity;

    SpotInitRunnable(SpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.destroyed) {
            return;
        }
        activity.spotHelper = new SpotHelper(activity);
        SessionData data = PaidCallSession.getInstance().getSessionData();
        if (data.lastLocation == null) {
            activity.setLocationTracking(true);
            activity.refreshSpotData();
            return;
        }
        activity.spotHelper.updateLocation(toGeoPoint(data.lastLocation));
        Location center = data.mapCenter != null ? data.mapCenter : data.lastLocation;
        activity.mapView.getController().setCenter(toGeoPoint(center));
        activity.setLocationTracking(data.locationTracking);
        if (data.spots != null) {
            activity.showSpots(data.spots);
        } else {
            activity.searchSpots(center, String.valueOf(SpotCategory.ALL.getCode()));
        }
    }

    /** Map points are in microdegrees. */
    private static GeoPoint toGeoPoint(Location location) {
        return new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
    }
}
