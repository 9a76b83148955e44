/*
 * Per-request listener for the same three outcomes; LocationFinder notifies it as well as
 * FallbackCallback.
 */
package jp.quatenex.line.barato.service;

import android.location.Location;

public interface FindResultCallback {
	void onProvidersDisabled();
	void onLocationFound(Location location);
	void onTimeout();
}
