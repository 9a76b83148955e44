/*
 * Selection listener that, for a newly picked code, stores it as the country code, hides the list
 * and the country selector, shows the loading view, and then calls loadBuddies, fetchBuddyList and
 * fetchNewBuddies.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class SearchQueryListener implements BuddySelectListener {
   final BuddyListActivity activity;

   SearchQueryListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onBuddySelected(String code) {
      // Picking the code that is already selected does nothing.
      if(this.activity.countryCode == null || !this.activity.countryCode.equals(code)) {
         this.activity.countryCode = code;
         this.activity.listView.setVisibility(View.GONE);
         this.activity.ensureCountryView();
         if(this.activity.countrySelectView != null) {
            this.activity.countrySelectView.setVisibility(View.GONE);
            this.activity.countrySelectView.hideImage();
         }

         this.activity.loadingView.setVisibility(View.VISIBLE);
         this.activity.loadBuddies();
         this.activity.fetchBuddyList();
         this.activity.fetchNewBuddies();
      }

   }
}
