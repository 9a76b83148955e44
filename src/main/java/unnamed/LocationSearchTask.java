package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.SpotInfo;
import org.apache.thrift.TException;

/**
 * Searches places off the main thread, either by location and category or by text. Results go to
 * onLoaded and any failure goes to onComplete.
 */
final class LocationSearchTask extends AsyncTask {
   private List results = new ArrayList();
   private ListCallback listener;
   String errorCode;
   String errorMessage;

   @Override
   protected final Object doInBackground(Object[] var1) {
      return this.search((CallData[])var1);
   }

   final void setListener(ListCallback var1) {
      this.listener = var1;
   }

   private Boolean search(CallData... var1) {
      // Cleared first so that a failed run does not report earlier results.
      this.results.clear();
      CallData var2 = var1[0];
      // Location search takes precedence when both location and text info are set.
      if(var2.locationInfo != null) {
         if(var2.locationInfo.location == null) {
            this.errorMessage = "IllegalArgument - locationRequest.location is null";
            return Boolean.FALSE;
         }

         if(var2.locationInfo.place == null) {
            this.errorMessage = "IllegalArgument - request.locationRequest.category is null";
            return Boolean.FALSE;
         }

         GeoLocation var6 = new GeoLocation();
         var6.latitude = var2.locationInfo.location.getLatitude();
         var6.longitude = var2.locationInfo.location.getLongitude();

         try {
            PhoneEntry var7 = CountryCodes.getCountryByCode(ProfileStore.getProfile() != null ? ProfileStore.getProfile().getRegionCode() : null);
            String var9;
            if(var7 != null) {
               var9 = var7.label;
            } else {
               // With no known region, the country code is sent as an empty string.
               var9 = "";
            }

            // The category is matched by name, so PlaceCategory needs a constant with that exact
            // name. Otherwise valueOf throws IllegalArgumentException, which is not caught here.
            LookupNearbyResult var11 = AccountManager.getSpotService().invokeService(var9, var6, PlaceCategory.valueOf(var2.locationInfo.place.getName()), var2.locationInfo.address);
            // A null lookup result still counts as success, with no entries.
            if(var11 != null) {
               Iterator var8 = var11.items.iterator();

               while(var8.hasNext()) {
                  NearbyItem var10 = (NearbyItem)var8.next();
                  SpotInfo var12 = PaidCallModelMapper.toCallMember(var10.spot);
                  var12.latitude = var10.geo.latitude;
                  var12.longitude = var10.geo.longitude;
                  this.results.add(var12);
               }
            }

            return Boolean.TRUE;
         } catch (ServiceException var4) {
            this.errorCode = var4.code.toString();
            this.errorMessage = var4.getMessage();
         } catch (TException var5) {
            // Transport failures carry no service code, so the code is set to empty.
            this.errorCode = "";
            this.errorMessage = var5.getMessage();
         }
      } else if(var2.textInfo != null) {
         try {
            LoginResult var3 = AccountManager.getSpotService().invokeSimpleService(var2.textInfo.query, var2.textInfo.scope);
            if(var3 != null) {
               Iterator var15 = var3.items.iterator();

               while(var15.hasNext()) {
                  SpotItem var17 = (SpotItem)var15.next();
                  SpotInfo var16 = PaidCallModelMapper.toCallMember(var17);
                  this.results.add(var16);
               }
            }

            return Boolean.TRUE;
         } catch (ServiceException var13) {
            this.errorCode = var13.code.toString();
            this.errorMessage = var13.getMessage();
         } catch (TException var14) {
            this.errorCode = "";
            this.errorMessage = var14.getMessage();
         }
      } else {
         this.errorMessage = "IllegalArgument";
      }

      // This is reached after a caught exception as well as when neither info is set. Only in the
      // latter case does errorMessage end up as "IllegalArgument".
      return Boolean.FALSE;
   }

   @Override
   protected final void onPostExecute(Object var1) {
      Boolean var2 = (Boolean)var1;
      // A null result counts as failure.
      if(var2 != null && var2.booleanValue()) {
         this.listener.onLoaded(this.results);
      } else {
         this.listener.onComplete();
      }

      super.onPostExecute(var2);
   }
}
