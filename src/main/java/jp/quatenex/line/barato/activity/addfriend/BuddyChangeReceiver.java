/*
 * Broadcast receiver that, on the activity's update-new-list action, clears the new-release flag
 * and copies the current new-release IDs into selectedMids. When the list adapter exists, it also
 * sets those IDs as excluded and refetches the buddy list.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class BuddyChangeReceiver extends BroadcastReceiver {
   final BuddyListActivity activity;

   BuddyChangeReceiver(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if(BuddyListActivity.UPDATE_NEW_LIST_ACTION.equals(intent.getAction())) {
         BuddyNewReleaseManager.getInstance();
         BuddyNewReleaseManager.clearNewFlag();
         List mids = BuddyNewReleaseManager.getInstance().getNewReleases();
         // With no new-release list, the previous selectedMids and exclusions stay as they were.
         if(mids != null) {
            this.activity.selectedMids = (String[])mids.toArray(new String[mids.size()]);
            if(this.activity.listAdapter != null) {
               this.activity.listAdapter.setExcludedIds(this.activity.selectedMids);
               this.activity.fetchBuddyList();
            }
         }
      }

   }
}
