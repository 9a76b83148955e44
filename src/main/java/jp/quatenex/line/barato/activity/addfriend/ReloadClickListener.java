/*
 * Click handler that calls the activity's fetchCountryBuddies to load buddies for the current
 * country again.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
   final BuddyListActivity activity;

   ReloadClickListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.fetchCountryBuddies();
   }
}
