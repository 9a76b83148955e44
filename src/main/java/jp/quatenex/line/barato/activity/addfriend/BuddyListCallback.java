/*
 * New-release callback that, for a non-empty list, clears the new flag, stores the IDs in
 * selectedMids and posts message 1, so that BuddyListHandler applies them to the adapter.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

final class BuddyListCallback extends NewReleaseCallback {
   final BuddyListActivity activity;

   BuddyListCallback(BuddyListActivity activity, String name) {
      super(name);
      this.activity = activity;
   }

   @Override
   public final void onNewReleases(List mids) {
      if(mids != null && mids.size() > 0) {
         BuddyNewReleaseManager.getInstance();
         BuddyNewReleaseManager.clearNewFlag();
         this.activity.selectedMids = (String[])mids.toArray(new String[mids.size()]);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1));
      }

   }
}
