/*
 * Runs on a background thread after a phone registration to announce the new contact and open a
 * chat with it. The display name comes from the local contact table, or else from the contact
 * service. When a name is found, a notification with id 15880001 that opens the contact's chat
 * history is shown. A single chat is then created with the default greeting and marked new when
 * creation returns non-null.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import org.apache.thrift.TException;

final class RegisterUserNotificationTask implements Runnable {
    final RegisterUserHandler owner;
    final String mid;
    final boolean withNotification;

    RegisterUserNotificationTask(RegisterUserHandler owner, String mid, boolean withNotification) {
        this.owner = owner;
        this.mid = mid;
        this.withNotification = withNotification;
    }

    @Override
    public final void run() {
        Context context = ApplicationHolder.get();

        String name = null;
        {
            Buddy chatInfo = ContactDao.getContactById(DatabaseManager
                    .getReadable(DbType.MAIN), mid);
            if (chatInfo != null) {
                name = chatInfo.getDisplayName();
            }
            else { // 登録者のユーザ情報をサーバに要求する
                // A missing local contact is reported to NeloReporter when withNotification is
                // set.
                if (withNotification) {
                    NeloReporter.logError(new Exception("Not found contact : " + mid),
                            "NOTIFIED_REGISTER_USER",
                            "Not found contact on NOTIFIED_REGISTER_USER",
                            "NOTIFIED_REGISTER_USER.registerUserByPhoneNumber()");
                }
                Contact2 contact;
                try {
                    try {
                        // A null contact, any ServiceException, a TException or any other
                        // Throwable ends the task here, skipping both the notification and the
                        // greeting. INVALID_MID is the only ServiceException that is not printed.
                        contact = AccountManager.getContactService().getContact(mid);
                        if (contact == null) {
                            return;
                        }
                    } catch (ServiceException e) {
                        if (!ErrorCode.INVALID_MID.equals(e.code)) {
                            e.printStackTrace();
                        }
                        return;
                    } catch (TException e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Throwable e) {
                    return;
                }
                name = contact.displayName;
            }
        }

        // 通知
        if (StringUtils.isNotEmpty(name)) {
            try {
                String body = context.getString(R.string.notify_contact_text, name);

                PendingIntent pendingIntent = PendingIntent.getActivity(context,
                        15880001,
                        ChatHistoryActivity.createIntent(context, ChatHistoryRequest.forContact(mid)),
                        PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationHelper.showNotification(context, R.drawable.ic_action_bar_comic, mid,
                        null, body, pendingIntent, 15880001, true, null);
            } catch (Throwable ex) {
                NeloReporter.logError(ex, "NOTIFIED_REGISTER_USER",
                        "Could not register notification of NOTIFIED_REGISTER_USER",
                        "NOTIFIED_REGISTER_USER.registerUserByPhoneNumber.");
            }
        }

        // 挨拶メッセージ
        try {
            String greeting = ApplicationHolder.get().getString(R.string.default_greeting_message);
            // Exceptions from chat creation are ignored.
            if (ChatHistoryActivity.chatBo.createSingleChat(mid, greeting) != null) {
                NewChatMarkStore.addNewMark(mid);
            }
        } catch (Exception ex) {
        }
    }
}
