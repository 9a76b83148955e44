/*
 * Receives the three outcomes of a location search: no provider enabled, a fix, or timeout.
 */
package jp.quatenex.line.barato.service;

import android.location.Location;

public interface FallbackCallback {
	void onProvidersDisabled();
	void onLocationFound(Location location);
	void onTimeout();
}
