/*
 * Handler that, on message 1, passes the activity's selectedMids to the list adapter as excluded
 * IDs; other message codes, and a missing adapter, are ignored.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.Activity;
import android.os.Message;

import jp.quatenex.line.barato.activity.ActivityHandler;

final class BuddyListHandler extends ActivityHandler {
   @Override
   protected final void handleMessage(Activity activity, Message message) {
      BuddyListActivity buddyListActivity = (BuddyListActivity)activity;
      if(message.what == 1 && buddyListActivity.listAdapter != null) {
         buddyListActivity.listAdapter.setExcludedIds(buddyListActivity.selectedMids);
      }

   }

   BuddyListHandler(BuddyListActivity activity) {
      super(activity);
   }
}
