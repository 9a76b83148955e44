/*
 * Runs a nearby-place search in the background and shows the results on the activity's map.
 * onPreExecute shows progress. searchLocations queries the location service with the first
 * SearchRequest and records a SearchStatus. onPostExecute hides the indicator, plots every
 * returned place and centers the map on the one nearest the request point, or shows a toast. The
 * request and status fields are written on the background thread and read in onPostExecute.
 */
package jp.quatenex.line.barato.activity.location;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import jp.quatenex.line.barato.util.GeoUtils;

import unnamed.AccountManager;
import unnamed.PlaceSearchProvider;
import unnamed.PlaceSearchInfo;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class SearchLocationTask extends AsyncTask
{

    private SelectLocationActivity activity;
    private SearchRequest request;
    private SearchStatus status;

    protected final Object doInBackground(Object aobj[])
    {
        return searchLocations((SearchRequest[])aobj);
    }

    protected final void onPostExecute(Object obj)
    {
        List list = (List)obj;
        activity.loadingIndicator.hide();
        switch (status)
        {
        case SUCCESS:
            // A null or empty result under SUCCESS falls through to the same not-found toast used
            // for ILLEGAL_ARGUMENT.
            if (list != null && list.size() > 0)
            {
                // Without a map view nothing is drawn and no toast is shown.
                if (activity.mapView != null)
                {
                    activity.resetSelection();
                    activity.placeOverlay.clear();
                    PlaceSearchInfo nearest = null;
                    double nearestDistance = 0.0D;
                    for (PlaceSearchInfo place : (List<PlaceSearchInfo>)list)
                    {
                        activity.placeOverlay.addPlace(place);
                        // Great-circle distance in km from the search origin to the place
                        double lat1 = Math.toRadians(request.latitude);
                        double lng1 = Math.toRadians(request.longitude);
                        double lat2 = Math.toRadians(place.latitude);
                        double lng2 = Math.toRadians(place.longitude);
                        // Spherical law of cosines with radius 6371, so the result is in km; e.g.
                        // two points on the equator one degree of longitude apart give about 111
                        // km.
                        double distance = 6371D * Math.acos(Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1) + Math.sin(lat1) * Math.sin(lat2));
                        // The strict comparison keeps the earlier place on a tie; the list is
                        // non-empty, so nearest is set after the loop.
                        if (nearest == null || distance < nearestDistance)
                        {
                            nearest = place;
                            nearestDistance = distance;
                        }
                    }
                    activity.showResults();
                    activity.mapView.getController().animateTo(GeoUtils.toGeoPoint(nearest.latitude, nearest.longitude));
                    activity.mapView.invalidate();
                }
                break;
            }
            showToast(2131167530);
            break;
        case ILLEGAL_ARGUMENT:
            showToast(2131167530);
            break;
        case ERROR:
            showToast(2131167529);
            break;
        default:
            break;
        }
    }

    protected final void onPreExecute()
    {
        activity.showProgress(2131167502);
        super.onPreExecute();
    }

    SearchLocationTask(SelectLocationActivity selectlocationactivity)
    {
        activity = selectlocationactivity;
    }

    private List searchLocations(SearchRequest requests[])
    {
        List list;
        if (requests != null && requests.length > 0)
        {
            request = requests[0];
            list = null;
            try
            {
                // Keep the search radius between 250 and 50000
                int radius = request.radius >= 250 ? (request.radius > 50000 ? 50000 : request.radius) : 250;
                list = AccountManager.getLocationService().queryNearby(PlaceSearchProvider.GOOGLE, request.query, getDefaultLocale(), request.latitude, request.longitude, radius);
                if (list == null || list.isEmpty())
                {
                    // When the clamped search finds nothing, the query is repeated with radius 0,
                    // and its result is returned as SUCCESS even if also empty.
                    list = AccountManager.getLocationService().queryNearby(PlaceSearchProvider.GOOGLE, request.query, getDefaultLocale(), request.latitude, request.longitude, 0);
                }
                status = SearchStatus.SUCCESS;
            }
            catch (ServiceException serviceexception)
            {
                // Service and transport failures both end as ERROR; the toast is shown regardless
                // of the list.
                status = SearchStatus.ERROR;
            }
            catch (TException texception)
            {
                status = SearchStatus.ERROR;
            }
        } else
        {
            // With no request nothing is queried, and request stays unset.
            status = SearchStatus.ILLEGAL_ARGUMENT;
            list = null;
        }
        return list;
    }

    private void showToast(int resId)
    {
        Toast toast = Toast.makeText(activity, activity.getResources().getString(resId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    private static String getDefaultLocale()
    {
        // Gives a string such as en_US; the US locale is used when no default is available.
        Locale locale = Locale.getDefault();
        if (locale != null)
        {
            return locale.toString();
        } else
        {
            return Locale.US.toString();
        }
    }
}
