/*
 * Registers a listener for one provider with the finder's minTime and minDistance. It runs on the
 * main-looper Handler, so updates arrive on the main thread.
 */
package jp.quatenex.line.barato.service;

import android.location.LocationListener;

final class ProviderRequestTask implements Runnable {

	final LocationFinder finder;
	final String provider;
	final LocationListener listener;
	ProviderRequestTask(LocationFinder finder, String provider, LocationListener listener) {
		this.finder = finder;
		this.provider = provider;
		this.listener = listener;
	}

	@Override
	public final void run() {
		finder.locationManager.requestLocationUpdates(provider, finder.minTime, finder.minDistance, listener);
	}
}
