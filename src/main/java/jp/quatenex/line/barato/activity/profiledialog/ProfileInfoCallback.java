/*
 * Handles the reply of a profile-detail fetch for the dialog. On success it stores the reply, even
 * a null one, and counts down readyLatch. Only when the reply's mid equals pendingMid does it
 * update the shown buddy count and sync the local contact's on-air flag and category in the main
 * database. pendingMid is cleared after success or failure, so later replies are ignored until a
 * new mid is set.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.activity.addfriend.ApiCallback;

import unnamed.AccountKind;
import unnamed.BuddyDetail;
import unnamed.ContactDao;
import unnamed.DbType;
import unnamed.DatabaseManager;

final class ProfileInfoCallback extends ApiCallback {
    ProfileInfoCallback(ProfileDialog profileDialog) {
        dialog = profileDialog;
    }

    @Override
    public final void onSuccess(BuddyDetail buddyinfo) {
        dialog.userInfo = buddyinfo;
        // The latch is counted down before the mid check, so waiters are released even for a stale
        // or null reply; onFailure does not count it down.
        dialog.readyLatch.countDown();
        if (buddyinfo != null && dialog.pendingMid != null
                && dialog.pendingMid.equals(buddyinfo.mid)) {
            // A count of zero or less clears the buddy-number text rather than showing 0.
            if (buddyinfo.buddyNum > 0L) {
                String s = ProfileDialog.formatCount(buddyinfo.buddyNum);
                dialog.contentView.setTextWithBuddyNumText(s);
            } else {
                dialog.contentView.setTextWithBuddyNumText(null);
            }
            SQLiteDatabase sqlitedatabase = DatabaseManager
                    .getWritable(DbType.MAIN);
            // The on-air flag is written only when it differs from the contact's isHidden value.
            if (dialog.contact != null && dialog.contact.isHidden() != buddyinfo.onAir)
                ContactDao.updateOnAir(sqlitedatabase, dialog.contact
                        .getProfileId(), buddyinfo.onAir);
            AccountKind accountkind = AccountKind
                    .fromCode(buddyinfo.buddyCategory);
            if (dialog.contact != null && (dialog.contact.getServiceType() != accountkind || dialog.contact
                    .getSortOrder() != buddyinfo.sortOrder)) {
                int i = ContactDao.updateBuddyCategory(sqlitedatabase,
                        dialog.contact.getProfileId(), accountkind,
                        buddyinfo.sortOrder);
                // A refresh follows only when a contact that was neither normally registered nor
                // LINE_AT becomes LINE_AT and the update returns a positive count.
                if (!dialog.contact.isNormalRegistered()
                        && !dialog.contact.isLineAt()
                        && accountkind == AccountKind.LINE_AT && i > 0)
                    dialog.refresh();
            } else if (dialog.contact == null
                    && accountkind == AccountKind.LINE_AT)
                dialog.refresh();
        }
        // This is cleared even when the reply did not match, so only the first reply after a
        // request can be acted on.
        dialog.pendingMid = null;
    }

    @Override
    public final void onFailure(Exception exception) {
        dialog.pendingMid = null;
    }

    final ProfileDialog dialog;
}
