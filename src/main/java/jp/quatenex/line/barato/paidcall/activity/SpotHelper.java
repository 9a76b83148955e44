package jp.quatenex.line.barato.paidcall.activity;

import com.google.android.maps.GeoPoint;

/**
 * Keeps the user's location marked on the spot map: the marker overlay is put on the map when
 * the helper is made, and moves with each new location.
 */
final class SpotHelper {
    private final SpotActivity activity;
    private final SpotMarkerOverlay overlay;

    SpotHelper(SpotActivity activity) {
        this.activity = activity;
        overlay = new SpotMarkerOverlay(activity.getApplicationContext());
        activity.mapView.getOverlays().add(overlay);
    }

    final void updateLocation(GeoPoint point) {
        overlay.setLocationPoint(point);
        activity.mapView.invalidate();
    }
}
