/*
 * Continues a LocationFinder search after the Play services client connects. If preferLastKnown is
 * set, a fused last location younger than maxLocationAge is delivered at once as a forced result.
 * Otherwise startPolling arms the timeout timer.
 */
package jp.quatenex.line.barato.service;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

final class FinderConnectionCallback implements GoogleApiClient.ConnectionCallbacks {

	final LocationFinder finder;
	final FindResultCallback callback;

	FinderConnectionCallback(LocationFinder finder, FindResultCallback callback) {
		this.finder = finder;
		this.callback = callback;
	}

	@Override
	public final void onConnected(Bundle bundle) {
		// A null or stale last location falls through to polling.
		if (finder.preferLastKnown) {
			final Location lastKnow = LocationServices.FusedLocationApi.getLastLocation(finder.apiClient);
			if (finder.useIfFresh(lastKnow, callback)) {
				return;
			}
		}
		finder.startPolling(callback);
	}

	/**
	 * Suspension is ignored; neither callback is told.
	 */
	@Override
	public final void onConnectionSuspended(int cause) {
		// ignore
	}
}
