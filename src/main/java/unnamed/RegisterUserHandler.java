/*
 * Handles a user-registration operation. param1 is the mid, param2 a numeric RegisterType and
 * param3 an extra value whose use depends on the type. receive returns false when
 * OperationQueueManager takes the operation and otherwise delegates to onOtherReceive. PHONE and
 * EMAIL_WAP go through registerByPhone, which syncs buddies or stores param3 as the contact key.
 * The SNS types go through registerBySns, which updates the friend row and fetches the contact.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;


/**
 * ユーザー登録通知ハンドラ。
 * 
 * ユーザーがLINE側のマスタに登録されたという通知を受け取ります。
 * 
 * <ul>
 * <li>友達同期の設定がされている場合はアドレス帳を同期する。</li>
 * </ul>
 */
public final class RegisterUserHandler extends ReceiveOperation {
    public RegisterUserHandler() {
        super(OperationType.NOTIFIED_REGISTER_USER);
    }

    @Override
    protected final boolean receive(Operation operation) {
        boolean queued = false;
        if (OperationQueueManager.isEnabled()) {
            queued = OperationQueueManager.getInstance().tryHandle(this, operation);
        }

        return queued ? false : onOtherReceive(operation);
    }

    @Override
    protected final boolean onOtherReceive(Operation operation) {
        String mid = operation.param1;
        String registerType = operation.param2;
        String extras = operation.param3;

        if (StringUtils.isEmpty(mid) || StringUtils.isEmpty(registerType)) {
            InvalidMessageLogger.log(
                    operation,
                    "invalid parameters. mid(param1)=" + operation.param1 + ",registerType(param2)="
                            + operation.param2);
            return true;
        }

        RegisterType type;
        try {
            // A non-numeric param2 makes parseInt throw, and the method returns true without doing
            // anything.
            type = RegisterType.findByValue(Integer.parseInt(registerType));
        } catch (Exception e) {
            return true;
        }

        switch (type) {
        case PHONE:
            // Only PHONE follows the operation's alert setting, while EMAIL_WAP always runs
            // without a notification.
            registerByPhone(mid, extras, isAlertEnabled(operation));
            break;
        case EMAIL_WAP:
            registerByPhone(mid, extras, false);
            break;
        case FACEBOOK:
            registerBySns(mid, SnsPlatform.FACEBOOK, extras);
            break;
        case RENREN:
            registerBySns(mid, SnsPlatform.RENREN, extras);
            break;
        case SINA:
            registerBySns(mid, SnsPlatform.SINA, extras);
            break;
        case FEIXIN:
            registerBySns(mid, SnsPlatform.FEIXIN, extras);
            break;
        }

        return true;
    }

    private final void registerByPhone(String mid, String phone, boolean withNotification) {
        int retryCount = 0;
        ApplicationHolder.get();
        if (AppPrivacySettings.isAllowSendContact()) {
            // When sending contacts is allowed, the buddy sync is tried up to three times. Each
            // failure, whether thrown or reported through getError after await, increments
            // retryCount and sleeps 5 seconds. Three failures therefore wait about 15 seconds in
            // total.
            while (retryCount < 3) {
                try {
                    SyncCallback callback = new SyncCallback(null);
                    BuddySyncManager.getInstance().syncBuddies(callback, phone);
                    callback.await();
                    Exception error = callback.getError();
                    if (error != null) {
                        throw error;
                    }
                    break;
                } catch (Exception e) {

                    retryCount++;
                    try {
                        Thread.sleep(5000L);
                    } catch (InterruptedException e2) {
                    }
                }
            }
        }
        else {
            // Without that permission, phone (param3) is written as the contact key for mid
            // instead of syncing.
            SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
            ContactDao.updateContactKey(db, mid, phone);
        }
        if (withNotification) {
            {
                ExecutorType activityType = ExecutorType.BASEACTIVITY;
                // The notification task runs on the background executor after the sync or key
                // update above has finished.
                BackgroundExecutor.getExecutor().execute(
                        new RegisterUserNotificationTask(this, mid, withNotification));
            }
        }

    }

    private final void registerBySns(String mid, SnsPlatform type, String uid) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        // The friend row links the SNS uid from param3 to mid before the contact fetch, whose
        // listener gets this handler.
        FriendDao.updateFriend(db, type, uid, mid, false, null, false, 0L);
        AccountManager.getContactService().fetchContact(mid, new RegisterSnsListener(this));
    }

}
