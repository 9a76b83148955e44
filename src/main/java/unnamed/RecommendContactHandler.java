/*
 * Handles a friend-recommendation operation for the mid in param1. When OperationQueueManager is
 * enabled, receive first offers it the operation and returns false if it was queued. Otherwise
 * onOtherReceive syncs the contact and compares its BuddyStatus before and after. It shows a
 * notification only when the contact newly became RECOMMENDED. scheduleRetry starts an
 * asynchronous buddy fetch whose RetryListener gets this handler, the retry count and the mid.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.CommonInitializer;
import org.apache.thrift.TException;

/**
 * 友だち推薦通知ハンドラ
 */
public final class RecommendContactHandler extends ReceiveOperation {
    public RecommendContactHandler() {
        super(OperationType.NOTIFIED_RECOMMEND_CONTACT);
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
    protected final boolean onOtherReceive(Operation operation) throws ServiceException,
            TException {
        String mid = operation.param1;
        if (StringUtils.isEmpty(mid)) {
            InvalidMessageLogger.log(operation, "mid(param1) is null.");
            return true;
        }

        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        BuddyStatus statusBefore = null;
        // The status is read before the sync so that the change can be detected, and a contact
        // absent from the database counts as a null status.
        Buddy chatBefore = ContactDao.getContactById(db, mid);
        if (chatBefore != null) {
            statusBefore = chatBefore.getStatus();
        }

        try {
            BuddyListManager.getInstance().syncOne(mid);
        } catch (AlreadySynchronizingException e) {
            // When a sync for this mid is already running, the contact is fetched directly and
            // written with syncContactByType instead.
            Contact2 contact;
            try {
                contact = AccountManager.getContactService().getContact(mid);
            } catch (ServiceException e2) {
                // INVALID_MID is treated as no contact, and any other service error propagates out
                // of the handler.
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

                if (contact.buddy) {
                    // A buddy contact gets a detail fetch starting at retry count 0.
                    scheduleRetry(mid, 0);
                }
            }
        }

        boolean consumed = false;
        BuddyStatus statusAfter = null;
        // The same readable database handle is queried again after the sync or the direct write.
        Buddy chatAfter = ContactDao.getContactById(db, mid);
        if (chatAfter != null) {
            statusAfter = chatAfter.getStatus();
        }

        // Only a change into RECOMMENDED counts. For example, RECOMMENDED both before and after
        // gives false, while a contact with a null status before that arrives as RECOMMENDED gives
        // true. In every other case chatAfter is cleared, so no notification is built.
        if (statusBefore != BuddyStatus.RECOMMENDED && statusAfter == BuddyStatus.RECOMMENDED) {
            consumed = true;
        }
        else {
            chatAfter = null;
        }

        if (consumed) {
            if (isAlertEnabled(operation) && chatAfter != null) {
                try {
                    // The text is chosen by contact type, and a type that is unmapped or outside
                    // PHONE, USERID, QRCODE and GROUP leaves body null and shows nothing.
                    ContactType3 contactType = ContactType3.findByValue(chatAfter.getContactType());
                    Context context = CommonInitializer.getContext();
                    String body = null;
                    if (contactType != null) {
                        String contactName = chatAfter.getDisplayName();
                        switch (contactType) {
                            case PHONE:
                                body = context.getString(R.string.notify_contact_friend_status_text_phoneNumber, contactName);
                                break;
                            case USERID:
                                body = context.getString(R.string.notify_contact_friend_status_text_lineId, contactName);
                                break;
                            case QRCODE:
                                body = context.getString(R.string.notify_contact_friend_status_text_qrcode, contactName);
                                break;
                            case GROUP:
                                body = context.getString(R.string.notify_contact_friend_status_text_facebook, contactName);
                                break;
                        }
                    }
                    if (body != null) {
                        Intent intent = MainActivity.createIntent(context, mid);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                        // The notification uses the fixed id 15880003, and any exception while
                        // building or showing it is ignored without changing the return value.
                        NotificationHelper.showNotification(context, R.drawable.ic_action_bar_comic,
                                mid, null, body, pendingIntent, 15880003, true, null);
                    }
                } catch (Exception e) {
                }
            }
        }

        // Returns true only when the change into RECOMMENDED was detected, whether or not a
        // notification was shown.
        return consumed;
    }

    final void scheduleRetry(String mid, int retryCount) {
        AccountManager.getBuddyService().fetchByIdAsync(mid, new RetryListener(this, retryCount, mid));
    }
}
