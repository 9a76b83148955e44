package jp.quatenex.line.barato.paidcall.activity;

import com.google.android.maps.GeoPoint;

/**
 * Centers the spot map on a new location fix, unless the screen has gone in the meantime.
 */
final class MoveMapCenterRunnable implements Runnable {
    final SpotLocationListener listener;
    final GeoPoint point;

    MoveMapCenterRunnable(SpotLocationListener listener, GeoPoint point) {
        this.listener = listener;
        this.point = point;
    }

    @Override
    public final void run() {
        if (!listener.activity.destroyed) {
            listener.activity.mapView.getController().setCenter(point);
        }
    }
}
