/*
 * Adapts the tracker's FindResultCallback to a LocationListener, passing a found location on as
 * latitude and longitude and reporting both timeout and disabled providers through
 * onLocationStart.
 */
package unnamed;

import android.location.Location;

import jp.quatenex.line.barato.service.FindResultCallback;

final class LocationCallbackAdapter implements FindResultCallback {
    final CallServiceBridge owner;
    final LocationListener listener;

    LocationCallbackAdapter(CallServiceBridge curService, LocationListener curLocationListener) {
        this.owner = curService;
        this.listener = curLocationListener;
    }

    @Override
    public void onLocationFound(Location location) {
        this.listener.onLocationChanged(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onTimeout() {
        new Exception("onLocationTimeout");
        this.listener.onLocationStart();
    }

    @Override
    public void onProvidersDisabled() {
        new Exception("onLocationProviderNotAvailable");
        this.listener.onLocationStart();
    }
}
