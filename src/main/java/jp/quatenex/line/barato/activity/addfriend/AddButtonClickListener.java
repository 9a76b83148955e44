/*
 * Click handler that reads the add-friend URL from the app-wide settings on each tap and passes it
 * to the owning activity's openScheme.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import jp.quatenex.line.barato.AppConfig;

final class AddButtonClickListener implements View.OnClickListener {
   final BuddyListActivity activity;

   AddButtonClickListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      BuddyListActivity owner = this.activity;
      String url = AppConfig.getInstance().settings.addFriendUrl;
      owner.openScheme(url);
   }
}
