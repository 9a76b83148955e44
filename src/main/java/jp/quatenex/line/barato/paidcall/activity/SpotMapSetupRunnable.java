/*
 * Prepares the spot map. It replaces every overlay with a fresh spot marker overlay, then reads
 * the shared LocationState. Without a last location it posts a refresh of the spot data. Otherwise
 * it marks the last location on the overlay, centers the map on the current location and posts the
 * display of the nearby shops.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.location.Location;

import com.google.android.maps.GeoPoint;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.LocationHolder;
import jp.quatenex.line.barato.paidcall.model.LocationState;

final class SpotMapSetupRunnable implements Runnable
{
	SpotMapSetupRunnable(final SpotActivity owner)
	{
		this.owner = owner;
	}

	final SpotActivity owner;

	public final void run()
	{
		final SpotMarkerOverlay spotOverlay = new SpotMarkerOverlay(this.owner.getApplicationContext());

		final List overlays = this.owner.mapView.getOverlays();
		overlays.clear();
		overlays.add(spotOverlay);

		final LocationState locationState = LocationHolder.getInstance().getState();

		if (locationState.lastLocation == null)
		{
			this.owner.handler.post(new SpotMapRetryRunnable(this));
		}
		else
		{
			final Location fromLocation = locationState.lastLocation;
			final Location location = locationState.currentLocation;
			// The button shows as selected while the state is still loading.
			this.owner.myLocationButton.setSelected(locationState.loading);

			// Map points are given in microdegrees
			final int fromLatitudeE6 = (int) (fromLocation.getLatitude() * 1000000);
			final int fromLongitudeE6 = (int) (fromLocation.getLongitude() * 1000000);

			GeoPoint fromPoint = new GeoPoint(fromLatitudeE6, fromLongitudeE6);
			// The cast truncates toward zero, so for example 12.5 degrees becomes 12500000 and
			// -0.0000005 becomes 0.
			final int latitudeE6 = (int) (location.getLatitude() * 1000000);
			final int longitudeE6 = (int) (location.getLongitude() * 1000000);

			final GeoPoint point = new GeoPoint(latitudeE6, longitudeE6);

            spotOverlay.setLocationPoint(fromPoint);

			this.owner.mapView.getController().setCenter(point);
			this.owner.handler.post(new SpotMapSelectedRunnable(this, locationState));
		}
	}
}
