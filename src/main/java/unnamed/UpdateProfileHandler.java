/*
 * Handles a profile-update operation for the mid in param1, where param2 is a bit mask of changed
 * attributes. receive first makes the OperationQueueManager check, then onOtherReceive takes one
 * of two paths. When the mask equals BUDDY_STATUS exactly, it only refreshes buddy details.
 * Otherwise it refetches and syncs the contact and refreshes the room, and a contact the service
 * no longer returns has its cached images and OBS directories cleared.
 */
package unnamed;

import org.apache.thrift.TException;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

/**
 * ユーザー情報更新通知ハンドラ
 */
public final class UpdateProfileHandler extends ReceiveOperation {
    public UpdateProfileHandler() {
        super(OperationType.NOTIFIED_UPDATE_PROFILE);
    }

    @Override
    protected final boolean receive(Operation operation) throws ServiceException, TException {
        boolean queued = false;
        if (OperationQueueManager.isEnabled()) {
            queued = OperationQueueManager.getInstance().tryHandle(this, operation);
        }

        return queued ? false : onOtherReceive(operation);
    }

    @Override
    protected final boolean onOtherReceive(Operation operation) throws ServiceException, TException {
        ApplicationHolder.get();

        int updateAttr = 0x00;
        String mid = operation.param1;

        try {
            // A non-numeric param2 returns true before validation, and a mask of 0 or an empty mid
            // is logged as invalid.
            updateAttr = Integer.parseInt(operation.param2);
        } catch (Exception e) {
            return true;
        }

        if (StringUtils.isEmpty(mid) || (updateAttr == 0x00)) {
            InvalidMessageLogger.log(
                    operation,
                    "invalid parameter. mid(param1)=" + operation.param1 + ",attributes(param2)="
                            + operation.param2);
            return true;
        }

        // Exact equality picks the buddy-only path, and a mask that combines BUDDY_STATUS with
        // other bits takes the full refetch below.
        if (updateAttr == ProfileAttribute.BUDDY_STATUS.getValue()) {
            updateBuddyStatus(mid);
        } else {

            Contact2 contact;
            try {
                contact = AccountManager.getContactService().getContact(mid);
            } catch (ServiceException e2) {
                if (ErrorCode.INVALID_MID.equals(e2.code)) {
                    contact = null;
                }
                else {
                    throw e2;
                }
            }

            if (contact != null) {
                SQLiteDatabase wdb = DatabaseManager.getWritable(DbType.MAIN);
                SynchronizationUtil.syncContactByType(contact, wdb);

                int buddyStatus = ProfileAttribute.BUDDY_STATUS.getValue();
                // After the full sync, buddy details are refetched only if the mask holds all
                // BUDDY_STATUS bits and the contact is a buddy.
                boolean isStatusChanged = (updateAttr & buddyStatus) == buddyStatus;
                if (isStatusChanged && contact.buddy) {
                    updateBuddyStatus(mid);
                }
            } else {
                // A null contact, including the INVALID_MID case, clears cached profile data for
                // mid: the bitmap cache entry, the profile image files and both OBS chat
                // directories.
                BitmapCacheManager bc = BitmapCacheManager.getInstance();
                bc.remove(BitmapCacheKey.forProfile(mid));
                // プロフィール画像削除
                ProfileImageCleaner.clean(mid);
                // OBS画像削除
                ChatDirectoryUtils.clearDirectory(false, mid, true);
                ChatDirectoryUtils.clearDirectory(false, mid, false);
            }
            // 画面更新
            SyncManager.getInstance().refreshRoom(mid);
        }

        return true;
    }

    private static void updateBuddyStatus(String mid) throws ServiceException {
        ChatApiWrapper.getInstance();
        // INVALID_MID means nothing is saved. Otherwise the detail is written to ContactDao and
        // BuddyDetailDao before the contact is refreshed.
        BuddyDetail buddyDetail;
        try {
            buddyDetail = AccountManager.getBuddyService().fetchById(mid);
        } catch (ServiceException e2) {
            if (ErrorCode.INVALID_MID.equals(e2.code)) {
                buddyDetail = null;
            }
            else {
                throw e2;
            }
        }

        if (buddyDetail != null) {
            SQLiteDatabase wdb = DatabaseManager.getWritable(DbType.MAIN);
            ContactDao.updateBuddyDetail(wdb, buddyDetail);
            BuddyDetailDao.saveBuddyDetail(wdb, buddyDetail);
            ContactManager.getInstance().refreshContact(mid);
        }

    }
}
