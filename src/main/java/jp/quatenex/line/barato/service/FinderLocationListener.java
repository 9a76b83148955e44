/*
 * Receives platform provider updates and passes a fix to the finder only when isBetterLocation
 * rates it above lastLocation. Passed fixes are not forced, so each counts toward
 * maxInaccurateCount. Provider status changes are ignored.
 */
package jp.quatenex.line.barato.service;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class FinderLocationListener implements LocationListener {

	final LocationFinder finder;
	final FindResultCallback callback;

	FinderLocationListener(LocationFinder finder, FindResultCallback callback) {
		this.finder = finder;
		this.callback = callback;
	}

	@Override
	public final void onLocationChanged(Location location) {
		// After startLocating lastLocation is null, so the first non-null fix always passes.
		if (finder.isBetterLocation(finder.lastLocation, location)) {
			finder.onLocationFound(location, false, callback);
		}
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}
}
