package unnamed;

import android.location.Location;

import jp.quatenex.line.barato.service.LocationCallback;

/**
 * Forwards location results to the listener. Timeout and an unavailable provider both call
 * onLocationStart, so the listener can't tell them apart.
 */
final class LocationCallbackAdapter implements LocationCallback {
    final CallServiceBridge owner;
    final LocationListener listener;

    LocationCallbackAdapter(CallServiceBridge curService, LocationListener curLocationListener) {
        this.owner = curService;
        this.listener = curLocationListener;
    }

    @Override
    public void onLocation(Location location) {
        // Only latitude and longitude are passed on.
        this.listener.onLocationChanged(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onTimeout() {
        new Exception("onLocationTimeout");
        this.listener.onLocationStart();
    }

    @Override
    public void onProviderUnavailable() {
        new Exception("onLocationProviderNotAvailable");
        this.listener.onLocationStart();
    }
}
