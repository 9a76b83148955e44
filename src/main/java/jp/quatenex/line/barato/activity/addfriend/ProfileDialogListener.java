/*
 * Profile dialog callback for the account list: both actions dismiss the dialog, and the user
 * action also sends the OA_ADD_MAIN tracking event with no extra data.
 */
package jp.quatenex.line.barato.activity.addfriend;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

final class ProfileDialogListener extends ProfileDialogCallback {
   final BuddyListActivity activity;

   ProfileDialogListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final void onMemberAction(ProfileDialog dialog, String mid) {
      dialog.dismiss();
   }

   @Override
   protected final void onUserAction(ProfileDialog dialog, String mid) {
      dialog.dismiss();
      AnalyticsTracker.getInstance().sendEvent(TrackingEvent.OA_ADD_MAIN, null);
   }
}
