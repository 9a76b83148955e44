/*
 * Retry click handler: it calls the activity's fetchCountryBuddies, the same call
 * ReloadClickListener makes.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
   final BuddyListActivity activity;

   RetryClickListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.fetchCountryBuddies();
   }
}
