/*
 * Click handler that hides the retry view and the country selector, shows the loading view, and
 * refetches both the buddy list and the new buddies.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
   final BuddyListActivity activity;

   ClearSearchClickListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.retryErrorView.setVisibility(View.GONE);
      this.activity.ensureCountryView();
      if(this.activity.countrySelectView != null) {
         this.activity.countrySelectView.setVisibility(View.GONE);
      }

      this.activity.loadingView.setVisibility(View.VISIBLE);
      this.activity.fetchBuddyList();
      this.activity.fetchNewBuddies();
   }
}
