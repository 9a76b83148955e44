/*
 * Switches a LocationFinder search to the platform LocationManager path when the Play services
 * connection fails.
 */
package jp.quatenex.line.barato.service;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

final class FinderConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

	final LocationFinder finder;
	/**
	 * Provider flags captured when startLocating ran; they are not rechecked on failure.
	 */
	final boolean gpsEnabled, networkEnabled;
	final FindResultCallback callback;

	FinderConnectionFailedListener(LocationFinder finder, boolean gpsEnabled, boolean networkEnabled, FindResultCallback callback) {
		this.finder = finder;
		this.gpsEnabled = gpsEnabled;
		this.networkEnabled = networkEnabled;
		this.callback = callback;
	}

	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		finder.requestUpdates(gpsEnabled, networkEnabled, callback);
	}
}
