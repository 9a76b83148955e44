package jp.quatenex.line.barato.activity.chathistory;

import android.database.sqlite.SQLiteDatabase;

import unnamed.AccountKind;
import unnamed.BuddyDetailDao;
import unnamed.BuddyDetailDto;
import unnamed.BuddyDetail;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ResultCallback5;

/**
 * Stores partner info fetched for a single chat, and updates the state that asked for it if it
 * still shows that partner.
 */
final class ChatStateCallback implements ResultCallback5 {
    final String chatId;
    /** The loading state: a new chat's state is stored as the open one only after its load. */
    final ChatHistoryState state;

    ChatStateCallback(String chatId, ChatHistoryState state) {
        this.chatId = chatId;
        this.state = state;
    }

    /**
     * Failures are ignored; the state stays unsynced, so a later load asks again.
     */
    @Override
    public final void onError(Throwable error) {
    }

    // Stores the fetched info; contact and detail rows are only written when they changed.
    @Override
    public final void onSuccess(Object result) {
        boolean updateContact = true;
        boolean updateDetail = true;

        BuddyDetail info = (BuddyDetail) result;
        // Checked again under the lock, since the partner can change between the checks.
        if (state != null && state.partner != null
                && chatId.equals(state.partner.getProfileId())) {
            synchronized (state) {
                Buddy partner = state.partner;
                if (partner != null && chatId.equals(partner.getProfileId())) {
                    AccountKind serviceType = AccountKind.fromCode(info.buddyCategory);
                    // Any differing hidden flag, sort order or service type triggers a contact
                    // write.
                    updateContact = partner.isHidden() != info.hidden
                            || partner.getSortOrder() != info.sortOrder
                            || partner.getServiceType() != serviceType;
                    BuddyDetailDto detail = BuddyDetailDto.fromBuddy(info);
                    if (state.latestMessage != null && state.latestMessage.equals(detail)) {
                        updateDetail = false;
                    }
                    state.latestMessage = detail;
                    state.synced = true;
                }
            }
        }
        // If the state shows another chat, both flags stay true and both rows are written. Writes
        // run outside the lock.
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        if (updateContact) {
            ContactDao.updateBuddyDetail(db, info);
        }
        if (updateDetail) {
            BuddyDetailDao.saveBuddyDetail(db, info);
        }
    }
}
