/*
 * Handles message 1000 by searching for spots in all categories around one point. That point is
 * the Location carried in the message when there is one, and otherwise the current map center. The
 * point is written into the owner's shared tmpLocation, so each search reuses that one object. Any
 * other message is reported as unhandled.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.google.android.maps.GeoPoint;

import jp.quatenex.line.barato.paidcall.model.SpotCategory;

final class SpotLocationHandler implements Handler.Callback
{
	SpotLocationHandler(final SpotActivity owner)
	{
		this.owner = owner;
	}

	private final SpotActivity owner;

	@Override
	public final boolean handleMessage(final Message msg)
	{
		boolean handled = true;

		switch( msg.what )
		{
			case 1000 :
			{
				if (msg.obj != null && (msg.obj instanceof Location))
				{
					final Location location = (Location) msg.obj;
					this.owner.tmpLocation.setLatitude(location.getLatitude());
					this.owner.tmpLocation.setLongitude(location.getLongitude());
				}
				else
				{
					// No location given: search around the map center
					final GeoPoint mapCenter = this.owner.mapView.getMapCenter();
					// GeoPoint gives microdegrees, which microDegreesToDegrees turns back into the degrees
					// Location takes.
					this.owner.tmpLocation.setLatitude(SpotActivity.microDegreesToDegrees(mapCenter.getLatitudeE6()));
					this.owner.tmpLocation.setLongitude(SpotActivity.microDegreesToDegrees(mapCenter.getLongitudeE6()));
				}

				this.owner.searchSpots(this.owner.tmpLocation, String.valueOf(SpotCategory.ALL.getCode()));
				break;
			}
			default :
			{
				// Returning false lets the Handler pass the message on to its own handleMessage.
				handled = false;
				break;
			}
		}

		return handled;
	}
}
