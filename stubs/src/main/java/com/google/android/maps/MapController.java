// Stand-in for the Google Maps add-on's MapController (not served by any registry): moves the
// stand-in MapView's center and zoom at once; it never animates or pans over time.
package com.google.android.maps;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.invalidate();
    }

    /** Nothing animates here: the center moves at once. */
    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    public int setZoom(int level) {
        mapView.zoom = Math.max(1, Math.min(21, level));
        mapView.invalidate();
        return mapView.zoom;
    }

    /** Nothing pans over time here, so there is nothing to stop. */
    public void stopPanning() {
    }

    /** Nothing animates here, so there is nothing to stop or jump to. */
    public void stopAnimation(boolean jumpToFinish) {
    }
}
