/*
 * Background spot search. doInBackground runs either a nearby search from a location and category
 * or a text search from a query and scope, and collects SpotInfo results; onPostExecute then
 * reports on the UI thread. On success the listener's onLoaded gets the list. On any failure
 * onComplete is called instead, and errorCode and errorMessage stay set on the task for package
 * code to read. setListener must be called before execute, because onPostExecute uses the listener
 * without a null check.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.SpotInfo;
import org.apache.thrift.TException;

final class LocationSearchTask extends AsyncTask {
   /**
    * One list, cleared at the start of each search and handed to the listener as is.
    */
   private List results = new ArrayList();
   private ListCallback listener;
   String errorCode;
   String errorMessage;

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.search((CallData[])params);
   }

   final void setListener(ListCallback listener) {
      this.listener = listener;
   }

   private Boolean search(CallData... requests) {
      this.results.clear();
      CallData request = requests[0];
      // Location info wins; text info is used only when no location info is set.
      if(request.locationInfo != null) {
         if(request.locationInfo.location == null) {
            this.errorMessage = "IllegalArgument - locationRequest.location is null";
            return Boolean.FALSE;
         }

         if(request.locationInfo.place == null) {
            this.errorMessage = "IllegalArgument - request.locationRequest.category is null";
            return Boolean.FALSE;
         }

         GeoLocation geo = new GeoLocation();
         geo.latitude = request.locationInfo.location.getLatitude();
         geo.longitude = request.locationInfo.location.getLongitude();

         try {
            // The country comes from the profile's region code; with no profile or no matching
            // country, an empty string is sent.
            PhoneEntry country = CountryCodes.getCountryByCode(ProfileStore.getProfile() != null ? ProfileStore.getProfile().getRegionCode() : null);
            String countryCode;
            if(country != null) {
               countryCode = country.label;
            } else {
               countryCode = "";
            }

            LookupNearbyResult nearby = AccountManager.getSpotService().invokeService(countryCode, geo, PlaceCategory.valueOf(request.locationInfo.place.getName()), request.locationInfo.address);
            if(nearby != null) {
               Iterator iterator = nearby.items.iterator();

               while(iterator.hasNext()) {
                  NearbyItem item = (NearbyItem)iterator.next();
                  SpotInfo spot = PaidCallModelMapper.toCallMember(item.spot);
                  // Coordinates come from the result item's geo, overriding whatever the mapped
                  // spot holds.
                  spot.latitude = item.geo.latitude;
                  spot.longitude = item.geo.longitude;
                  this.results.add(spot);
               }
            }

            return Boolean.TRUE;
         } catch (ServiceException e) {
            // Service errors keep their code as a string; other Thrift errors leave the code
            // empty.
            this.errorCode = e.code.toString();
            this.errorMessage = e.getMessage();
         } catch (TException e) {
            this.errorCode = "";
            this.errorMessage = e.getMessage();
         }
      } else if(request.textInfo != null) {
         try {
            LoginResult result = AccountManager.getSpotService().invokeSimpleService(request.textInfo.query, request.textInfo.scope);
            if(result != null) {
               Iterator iterator = result.items.iterator();

               while(iterator.hasNext()) {
                  SpotItem item = (SpotItem)iterator.next();
                  SpotInfo spot = PaidCallModelMapper.toCallMember(item);
                  this.results.add(spot);
               }
            }

            return Boolean.TRUE;
         } catch (ServiceException e) {
            this.errorCode = e.code.toString();
            this.errorMessage = e.getMessage();
         } catch (TException e) {
            this.errorCode = "";
            this.errorMessage = e.getMessage();
         }
      } else {
         this.errorMessage = "IllegalArgument";
      }

      // This is reached after a caught exception as well as when neither info is set. Only in the
      // latter case does errorMessage end up as "IllegalArgument".
      return Boolean.FALSE;
   }

   @Override
   protected final void onPostExecute(Object result) {
      Boolean success = (Boolean)result;
      if(success != null && success.booleanValue()) {
         this.listener.onLoaded(this.results);
      } else {
         this.listener.onComplete();
      }

      super.onPostExecute(success);
   }
}
