/*
 * Handles location updates for the spot map. If the session has no last location yet, the fix
 * centers the map and searches all spot categories. A later fix is compared with the current map
 * center: when the two are more than 10 metres apart, a location update is scheduled and the
 * center moves 500 ms later through MoveMapCenterRunnable. Every fix feeds spotHelper and becomes
 * the session's lastLocation. onLocationStart checks whether the GPS provider is enabled and
 * passes the answer to the UI thread.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.maps.GeoPoint;

import jp.quatenex.line.barato.paidcall.model.PaidCallSession;
import jp.quatenex.line.barato.paidcall.model.SpotCategory;
import unnamed.LocationListener;

final class SpotLocationListener
    implements LocationListener
{
    final SpotActivity activity;

    SpotLocationListener(SpotActivity spotactivity)
    {
        activity = spotactivity;
    }

    @Override
    public final void onLocationChanged(double d, double d1)
    {
        Location location = new Location("point");
        location.setLatitude(d);
        location.setLongitude(d1);
        // GeoPoint takes microdegrees: 35.5 becomes 35500000, and the cast truncates toward zero.
        GeoPoint geopoint = new GeoPoint((int)(1000000D * d), (int)(1000000D * d1));
        activity.spotHelper.updateLocation(geopoint);
        boolean flag;
        if(PaidCallSession.getInstance().getSessionData().lastLocation == null)
            flag = true;
        else
            flag = false;
        if(flag)
        {
            activity.mapView.getController().setCenter(geopoint);
            activity.searchSpots(location, String.valueOf(SpotCategory.ALL.getCode()));
        } else
        {
            GeoPoint mapCenter = activity.mapView.getMapCenter();
            // distanceBetween writes the distance in metres into distanceResult[0]; the activity's
            // array is reused for every call.
            Location.distanceBetween(d, d1, SpotActivity.microDegreesToDegrees(mapCenter.getLatitudeE6()), SpotActivity.microDegreesToDegrees(mapCenter.getLongitudeE6()), activity.distanceResult);
            if(activity.distanceResult[0] <= 10F)
                flag = true;
            else
                flag = false;
            if(!flag)
            {
                activity.scheduleLocationUpdate(location);
                activity.handler.postDelayed(new MoveMapCenterRunnable(this, geopoint), 500L);
            }
        }
        // Stored after the branch, so only the fix that finds no stored location takes the
        // first-fix path.
        PaidCallSession.getInstance().getSessionData().lastLocation = location;
    }

    @Override
    public final void onLocationStart()
    {
        LocationManager locationmanager = (LocationManager)activity.getSystemService("location");
        // "location" and "gps" are Context.LOCATION_SERVICE and LocationManager.GPS_PROVIDER; a
        // missing manager counts as GPS off.
        boolean flag = locationmanager != null && locationmanager.isProviderEnabled("gps");
        activity.runOnUiThread(new GpsStateRunnable(this, flag));
    }
}
