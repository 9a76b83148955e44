/*
 * Handles taps on account-list rows. An expanded title row opens the category list for that key
 * and country with the current selectedMids, and waits for its result under request code 1. Any
 * other row is treated as a contact: it logs a click event and opens a profile dialog whose
 * callback is ProfileDialogListener.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.Contact2;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.EventParam;
import unnamed.EventReporter;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

final class OfficialAccountClickListener implements RowClickCallback {
   final BuddyListActivity activity;

   OfficialAccountClickListener(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(BuddyRow row) {
      // A null row is ignored, and so is a title row that is not expanded.
      if(row != null) {
         String mid;
         if(row.isTitle()) {
            if(row.isExpanded()) {
               Intent intent = BuddyCategoryListActivity.createIntent(this.activity.context, row.getKey(), row.getTitle(), this.activity.countryCode, this.activity.selectedMids);
               this.activity.startActivityForResult(intent, 1);
               this.activity.overridePendingTransition(2130968605, 2130968599);
            }
         } else {
            Contact2 contact = (Contact2)row.getItem();
            mid = contact.mid;
            EventReporter.newBuilder(AnalyticsEvent.OFFICIALACCOUNT_CLICK_OFFICIAL_ACCOUNT_IN_ACCOUNT_LIST).putParam(EventParam.OFFICIALACCOUNT_MID, mid).send();
            BuddyListActivity owner = this.activity;
            ProfileDialog dialog;
            // accounts already stored as contacts open the friend profile
            if(ContactDao.hasContact(DatabaseManager.getReadable(DbType.MAIN), mid)) {
               dialog = ProfileDialog.newFriendDialog(owner, mid);
            } else {
               // An account that is not stored as a contact has prepare() run on it before the
               // simple profile dialog is built from it.
               contact.prepare();
               dialog = ProfileDialog.newSimpleProfileDialog(owner, contact);
            }

            dialog.setCallback(new ProfileDialogListener(owner));
            dialog.show();
            AnalyticsTracker.getInstance().sendScreen("officialaccount_profile_main");
         }

      }
   }
}
