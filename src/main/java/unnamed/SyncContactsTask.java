/*
 * Final registration step that clears stored social-network links, pushes two privacy settings,
 * reapplies the migration PIN settings, and optionally runs a full contact sync. Settings updates
 * go through ApiClient and are made to wait with a CountDownLatch and a SyncResultListener. Any
 * failure is rethrown unchecked so the base class reports it to the error callback. The progress
 * dialog is set to 100 only after every step succeeds.
 */
package unnamed;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.registration.RegistrationSession;

public final class SyncContactsTask extends RegistrationBaseTask {
    private static String taskName;

    @Override
    protected final String getTaskName() {
        return SyncContactsTask.taskName;
    }

    @Override
    protected final void runTask() {
        try {
            boolean autoSyncTaskInvoked;
            // A session in the China region clears one platform; any other region clears the other
            // three.
            if (this.flow.isChinaRegion()) {
                clearSyncFlags(SnsPlatform.FACEBOOK);
            } else {
                clearSyncFlags(SnsPlatform.FEIXIN, SnsPlatform.RENREN, SnsPlatform.SINA);
            }
            // When the session is closed, the sync decision comes from the stored privacy setting
            // and no settings are pushed. Otherwise the session's choices are sent to the server.
            if (this.flow.isClosed()) {
                autoSyncTaskInvoked = AppPrivacySettings.isAllowSendContact();
            } else {
                autoSyncTaskInvoked = this.flow.isUseContacts();
                {
                    CountDownLatch lastSyncDone = new CountDownLatch(1);
                    SyncResultListener listener = new SyncResultListener(lastSyncDone);
                    ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_SYNC_CONTACTS, String.valueOf(autoSyncTaskInvoked), listener));
                    // Waits with no timeout until the listener's success or failure callback
                    // counts the latch down. The second setting is not sent until the first has
                    // finished.
                    lastSyncDone.await();
                    if (listener.getError() != null) {
                        throw listener.getError();
                    }
                }
                boolean isEnable = this.flow.isAllowAddMe();
                {
                    CountDownLatch lastSyncDone = new CountDownLatch(1);
                    SyncResultListener listener = new SyncResultListener(lastSyncDone);
                    ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_SEARCH_BY_PHONE_NUMBER, String.valueOf(isEnable), listener));
                    lastSyncDone.await();
                    if (listener.getError() != null) {
                        throw listener.getError();
                    }
                }
            }
            SettingFlag[] reapplySetting = new SettingFlag[]{SettingFlag.ACCOUNT_MIGRATION_PINCODE, SettingFlag.ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE};
            SettingsManager.applyTargets(reapplySetting, false, null);
            // Contact sync runs only when the sync decision above is true.
            if (autoSyncTaskInvoked) {
                WaitableTask autoSyncTask = new WaitableTask(new SyncContactsRunnable(this));
                if (autoSyncTaskInvoked) {
                    BackgroundRunner.getInstance().syncAllAndClear(autoSyncTask);
                } else {
                    BackgroundRunner.getInstance();
                    BackgroundRunner.enqueue(autoSyncTask);
                }
                // Waits at most 300 seconds, then checks the task's error; a non-null error fails
                // the whole step.
                autoSyncTask.await(300L, TimeUnit.SECONDS);
                Exception error = autoSyncTask.getError();
                if (error != null) {
                    throw error;
                }
            }
            this.progressDialog.setProgress(100);
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions such as InterruptedException leave runTask,
            // which declares none. doInBackground then catches them and returns them as the error.
            throw sneakyThrow(t);
        }
    }

    private static void clearSyncFlags(SnsPlatform... platforms) {
        // For each platform with a stored id, its friend rows are deleted, the id is set to empty,
        // and its access token is cleared. Platforms without an id are skipped.
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        SnsSettings.getInstance();
        for (SnsPlatform platform : platforms) {
            if (StringUtils.isNotEmpty(SnsSettings.getSnsId(platform))) {
                FriendDao.deleteFriend(database, platform);
                SnsSettings.setSnsId(platform, "");
                AccessTokenStore.clearAccessToken(ApplicationHolder.getInstance(), platform);
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public SyncContactsTask(ProgressDialog progressDialog, RegistrationSession flow, RegistrationCallback callback, ErrorCallback errorCallback) {
        super(progressDialog, flow, callback, errorCallback);
    }

    static {
        taskName = "SyncContactsTask";
    }
}
