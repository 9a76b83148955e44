package jp.quatenex.line.barato.paidcall.activity;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.google.android.maps.GeoPoint;

import jp.quatenex.line.barato.paidcall.model.SpotCategory;

/**
 * Runs the delayed spot search of message 1000 (see SpotActivity.scheduleLocationUpdate): around
 * the location the message carries, or around the map center when it carries none.
 */
final class SpotHandlerCallback implements Handler.Callback {
    final SpotActivity activity;

    SpotHandlerCallback(SpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what != 1000) {
            return false;
        }
        if (msg.obj instanceof Location) {
            Location location = (Location) msg.obj;
            activity.tmpLocation.setLatitude(location.getLatitude());
            activity.tmpLocation.setLongitude(location.getLongitude());
        } else {
            GeoPoint center = activity.mapView.getMapCenter();
            activity.tmpLocation.setLatitude(SpotActivity.microDegreesToDegrees(center.getLatitudeE6()));
            activity.tmpLocation.setLongitude(SpotActivity.microDegreesToDegrees(center.getLongitudeE6()));
        }
        activity.searchSpots(activity.tmpLocation, String.valueOf(SpotCategory.ALL.getCode()));
        return true;
    }
}
