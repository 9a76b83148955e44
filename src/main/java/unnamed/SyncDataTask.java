/*
 * Runs the final registration sync as one blocking task: it pushes and reloads the profile, stores
 * an identity credential, pulls server settings into local storage, settles the privacy flags,
 * syncs stickers, locale and contacts, and then reloads caches. Each phase first calls setState
 * with a RegistrationStep. For the whole run, a one-second timer moves the progress dialog toward
 * the current step's code. Contact sync goes through asynchronous managers whose WaitableTask
 * callbacks block this thread and rethrow any reported error, which ends the task. The single
 * cancellation check comes just before contact sync.
 */
package unnamed;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.BooleanFlag;
import jp.quatenex.line.barato.service.LocaleUpdater;

/**
 * 
 * 사용자 정보 / 설정 정보 / 알림 설정 / 연락처 등의 데이터를 동기화를 한다.
 *
 */
public final class SyncDataTask extends RegistrationBaseTask implements SyncProgressListener {

    /**
     * Set just before the BuddySyncManager contact sync starts and cleared once it returns without
     * error; read through isWaitingForCallback.
     */
    private boolean waitingForCallback = false;

    public SyncDataTask(ProgressDialog dialog, RegistrationSession flow, RegistrationCallback callback, ErrorCallback failedCallback) {
        super(dialog, flow, callback, failedCallback);
    }

    @Override
    protected final String getTaskName() {
        return "registration.SyncDataTask";
    }

    /**
     * The step in progress; progress holds the value already earned or shown, and both are changed
     * only under the instance lock in setState, updateProgress and onProgressFraction.
     */
    private RegistrationStep state = RegistrationStep.STARTED;
    private int progress = 0;

    /**
     * Created once per instance; a java.util.TimerTask can be scheduled only once, so runTask must
     * not run twice on the same object.
     */
    private final TimerTask progressTask = new ProgressTimerTask(this);

    @Override
    protected final void runTask() throws Exception {

        ApplicationHolder.getInstance();
        
        Timer timer = null;
        try {
            timer = new Timer();
            // The first tick comes after one second, then one every second on the Timer's own
            // thread, which is why the progress methods are synchronized; the finally block
            // cancels the timer on success, early return or exception.
            timer.schedule(progressTask, 1000, 1000);

            // my profile as registration stored it (the name the user typed) goes to the server before it is read back
            AccountSettingsUpdater.updateAccountSnapshot(0);
            setState(RegistrationStep.SYNC_PROFILE);

            ProfileStore.syncProfileIfNeeded();
            setState(RegistrationStep.SET_ID_FOR_NEW_NAVER_USER);

            // 토큰과 pin 정보 확인 후 아이덴티티 정보에 저장한다.
            String token = flow.getAuthToken();
            String pin = flow.getPinSecret();
            // Runs only when both the auth token and the PIN are non-empty: the key info is
            // fetched, the token is encrypted with the PIN, and the result is registered under the
            // key id. The PIN is then cleared and the session saved, so the session no longer
            // holds it once the credential is on the server.
            if (StringUtils.isNotEmpty(token) && StringUtils.isNotEmpty(pin)) {
                IdentityKeyInfo identityKeyInfo = IdentityKeyProvider.fetchKeyInfo(IdentityProvider.NAVER_KR);
                String accessToken =  IdentityKeyProvider.encryptCredential(identityKeyInfo, token, pin);
                AccountManager.getClient(ConnectionType.SECURE).setIdentityCredential(IdentityProvider.NAVER_KR, identityKeyInfo.getKeyId(), accessToken);
                flow.clearPinSecret();
                flow.save();
            }

            setState(RegistrationStep.SYNC_SETTINGS);

            // 서버의 설정 정보를 동기화
            final Settings2 currentProfile = AccountManager.getClient(ConnectionType.SECURE).getSettings();
            // collectSyncSettings leaves out the flags this task reads from currentProfile itself,
            // such as the privacy, identity, email-status and SNS values.
            UpdateSettingsTask.applySettings(currentProfile, collectSyncSettings());

            setState(RegistrationStep.SAVE_ID_TO_REG_SESSION);

            // A null provider from the server is stored as IdentityProvider.LINE; the email status
            // is saved only when the server sent one, and an empty identifier leaves the session's
            // device token unchanged.
            IdentityProvider ipro = currentProfile.identityProvider;
            flow.setIdentityProvider(ipro == null ? IdentityProvider.LINE : ipro);
            if (currentProfile.emailConfirmationStatus != null) {
                SettingDao.getInstance().saveIntSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS, currentProfile.emailConfirmationStatus.getValue());
            }
            String identiId = currentProfile.identityIdentifier;

            if (StringUtils.isNotEmpty(identiId)) {
                flow.setDeviceToken(identiId);
            }
            flow.save();

            setState(RegistrationStep.SAVE_SNS_ACCOUNT_INFO);
            syncSnsAccounts(currentProfile);

            setState(RegistrationStep.SYNC_PRIVACY_SETTINGS);

            // 같은 기기로 재등록했고 서버에 값이 있으면 서버 값을 쓰고, 그 외에는 세션 값을 서버에 저장한다.
            if (flow.getRegistrationResult() == RegistrationResult.OK_REGISTERED_WITH_SAME_DEVICE
                    && currentProfile.isPrivacySyncContactsSet()) {

                // Server values win here, and nothing is written back to the server in this
                // branch.
                AppPrivacySettings.setAllowSendContact(currentProfile.privacySyncContacts);
                AppPrivacySettings.setAllowAddMe(currentProfile.privacySearchByPhoneNumber);

            } else {

                // With a login provider id both flags are forced to false; otherwise the user's
                // registration choices are used. The server is updated first, so a failed call
                // throws before the local settings change.
                boolean updatePrivacySyncContacts = !flow.hasLoginProviderId() ? flow.isUseContacts() : false;
                boolean updateIndigoDialog = !flow.hasLoginProviderId() ? flow.isAllowAddMe() : false;
                AccountManager.getClient().updateSetting(0, SettingFlag.PRIVACY_SYNC_CONTACTS,
                        String.valueOf(updatePrivacySyncContacts));
                AccountManager.getClient().updateSetting(0, SettingFlag.PRIVACY_SEARCH_BY_PHONE_NUMBER,
                        String.valueOf(updateIndigoDialog));

                AppPrivacySettings.setAllowSendContact(updatePrivacySyncContacts);
                AppPrivacySettings.setAllowAddMe(updateIndigoDialog);
            }

            setState(RegistrationStep.UPDATE_SETTINGS_OF_ALLOW_SEARCH_BY_USER);
            // Only when age verification applies and search by id is on: the setting is turned off
            // on the server and then locally. Any failure is ignored, so registration goes on with
            // the setting unchanged.
            if (AgeCheckUtil.isAgeVerificationRequired() && ProfileStore.getProfile().isAllowSearchById()) {
                try {
                    AccountManager.getClient().updateProfileAttribute(ProfileAttribute.ALLOW_SEARCH_BY_USERID, "false");
                    ProfileStore.setAllowSearchById(ProfileField.ALLOW_SEARCH_BY_ID, false);
                } catch (Exception e) {
                }
            }
            
            setState(RegistrationStep.SYNC_DEFAULT_STICKER);
            StickerSync.clear();
            StickerSync.syncDefault(this.flow.getCountryCode());

            setState(RegistrationStep.SYNC_DEFAULT_STICON);
            StickerManager.getInstance().syncStickers(false);
            
            setState(RegistrationStep.UPDATE_CARRIER_DEPENDENT_SETTINGS);
            // When the DEFAULT_NORMAL_FONT feature is off in the service config, chat font size is
            // set to EXLARGE; otherwise it is left as is.
            if (!ServiceConfigManager.getInstance(true).getConfig().isEnabled(SnsFeature.DEFAULT_NORMAL_FONT)) {
                ChatRoomSettings.setFontSize(FontSize.EXLARGE.getValue());
            }

            setState(RegistrationStep.INIT_LOCALIZATION_SETTINGS);
            LocaleUpdater.syncLocale();

            // Returning here skips contact sync and the cache reloads and never reaches FINISHED.
            if (isCancelled()) {
                return;
            }

            // 서버로 부터 연락처를 받아 DB에 저장한다.
            setState(RegistrationStep.SYNC_CONTACTS);
            
            // Without a login provider id, the phone-number and contact-sharing flags choose
            // BuddySyncManager or the default sync. With a non-empty provider id, a
            // provider-specific sync runs if the account is valid. Every other case falls back to
            // runDefaultSync.
            if (!this.flow.hasLoginProviderId()) {
                if (!this.flow.hasPhoneNumber()) {
                    runDefaultSync();
                } else {
                    if (AppPrivacySettings.isAllowSendContact()) {
                        WaitableTask callback = new WaitableTask(this);
                        this.waitingForCallback = true;
                        BuddySyncManager.getInstance().start(false, callback, false);
                        // Blocks this thread for up to 1200 seconds (20 minutes) waiting for the
                        // callback; any error it recorded is rethrown, which skips the flag reset
                        // and the database reset.
                        callback.await(1200, TimeUnit.SECONDS);
                        Exception ex = callback.getError();
                        if (ex != null) {
                            throw ex;
                        }
                        this.waitingForCallback = false;
                        resetSyncDatabase();
                    } else {
                        runDefaultSync();
                    }
                }
            } else if (StringUtils.isNotEmpty(this.flow.getLoginProviderId())) {
                // Only FACEBOOK accounts are checked, and they count as valid only if SnsSettings,
                // after init, reports a connection; any other provider keeps isValidSnsAccount
                // true.
                boolean isValidSnsAccount = true;
                if (this.flow.getLoginProvider() == SnsPlatform.FACEBOOK) {
                    if (this.flow.getLoginProvider() != SnsPlatform.FACEBOOK) {
                        isValidSnsAccount = false;
                    } else {
                        SnsSettings.init();
                        if (!SnsSettings.isFacebookConnected()) {
                            isValidSnsAccount = false;
                        }
                    }
                }

                if (isValidSnsAccount) {
                    WaitableTask callback = new WaitableTask(this);
                    BackgroundRunner.getInstance().sync(this.flow.getLoginProvider(),
                            this.flow.getLoginProviderId(), callback);
                    callback.await(1200, TimeUnit.SECONDS);
                    Exception ex = callback.getError();
                    if (ex != null) {
                        throw ex;
                    } else {
                        resetSyncDatabase();
                    }
                } else {
                    runDefaultSync();
                }
            } else {
                runDefaultSync();
            }
            
            // Caches are reloaded after the database changes, so they do not serve pre-sync data;
            // setState(FINISHED) then pushes 100 to the dialog.
            ContactManager.getInstance().clearCache();
            StickerManager.getInstance().reload();
            HomeGroupManager.initialize();
            setState(RegistrationStep.FINISHED);
        } finally {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Returns every SettingFlag except the eleven listed (ALL among them), in SettingFlag.values()
     * order, as a raw list for UpdateSettingsTask.applySettings.
     */
    private static List collectSyncSettings() {
        List settings = new ArrayList();
        for (SettingFlag flag : SettingFlag.values()) {
            switch (flag) {
            case EMAIL_CONFIRMATION_STATUS:
            case PRIVACY_SYNC_CONTACTS:
            case PRIVACY_SEARCH_BY_PHONE_NUMBER:
            case SNS_ACCOUNT:
            case PRIVACY_SEARCH_BY_USERID:
            case PRIVACY_SEARCH_BY_EMAIL:
            case NOTIFICATION_DISABLED_WITH_SUB:
            case PHONE_REGISTRATION:
            case IDENTITY_IDENTIFIER:
            case IDENTITY_PROVIDER:
            case ALL:
                break;
            default:
                settings.add(flag);
            }
        }
        return settings;
    }

    /**
     * Copies server-linked SNS ids into local settings for FACEBOOK, SINA, RENREN and FEIXIN. Any
     * other platform leaves settingKey null and is skipped, and a null or empty map writes
     * nothing.
     */
    private static void syncSnsAccounts(Settings2 currentProfile) {
        if (currentProfile.snsAccounts != null && !currentProfile.snsAccounts.isEmpty()) {
            for (Map.Entry<SnsPlatform, String> entry : ((Map<SnsPlatform, String>) currentProfile.snsAccounts).entrySet()) {
                PreferenceKey settingKey = null;

                switch (entry.getKey()) {
                case FACEBOOK:
                    settingKey = PreferenceKey.SNS_ID_FACEBOOK;
                    break;
                case SINA:
                    settingKey = PreferenceKey.SNS_ID_SINA;
                    break;
                case RENREN:
                    settingKey = PreferenceKey.SNS_ID_RENREN;
                    break;
                case FEIXIN:
                    settingKey = PreferenceKey.SNS_ID_FEIXIN;
                    break;
                }

                if (settingKey != null) {
                    SettingDao.getInstance().saveSetting(null, settingKey, entry.getValue());
                }
            }
        }

    }

    public final boolean isWaitingForCallback() {
        return this.waitingForCallback;
    }

    /**
     * Used when no specific contact source applies: syncAll, with the same 1200-second wait and
     * error rethrow as the other paths, then the database reset.
     */
    private final void runDefaultSync() throws Exception {
        WaitableTask callback = new WaitableTask(this);
        BackgroundRunner.getInstance().syncAll(callback);
        callback.await(1200, TimeUnit.SECONDS);
        Exception ex = callback.getError();
        if (ex != null) {
            throw ex;
        } else {
            resetSyncDatabase();
        }
    }

    /**
     * Clears the new/recent contact markers and the first flags on contacts and groups in one
     * transaction. If any call throws, setTransactionSuccessful is skipped and endTransaction
     * rolls all three back.
     */
    private static void resetSyncDatabase() {
        
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        DatabaseManager.beginTransaction(db);
        try {
            ContactDao.expireNewOrRecent(db, true);
            ContactDao.updateAllFirstFlags(db, BooleanFlag.NO);
            GroupDao.updateFirstFlag(db, BooleanFlag.NO);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Before moving on, progress is raised to the code of the step being left, so a finished step
     * is fully credited even if the timer had not reached it. For example, leaving a step with
     * code 30 while progress is 24 sets progress to 30. Only FINISHED updates the dialog at once.
     */
    private final synchronized void setState(RegistrationStep state) {
        if (this.progress < this.state.stepCode) {
            this.progress = this.state.stepCode;
        }

        this.state = state;

        if (this.state == RegistrationStep.FINISHED) {
            updateProgress();
        }
    }

    /**
     * Moves up one unit per call toward the current step's code and never past it. With progress
     * 24 and a step code of 30, p is 25 and the dialog shows 25; with progress already at 30, p
     * stays 0 and nothing changes. FINISHED forces 100.
     */
    final synchronized void updateProgress() {
        int p = 0;
        if (this.state == RegistrationStep.FINISHED) {
            p = 100;
        } else if (this.progress < this.state.stepCode) {
            p = (this.progress + 1);
        }
        if (p > this.progress) {
            this.progress = p;
            this.progressDialog.setProgress(p);
        }
    }

    @Override
    public final synchronized void onProgressFraction(float fraction) {
        int min = RegistrationStep.INIT_LOCALIZATION_SETTINGS.stepCode;
        int max = RegistrationStep.SYNC_CONTACTS.stepCode;
        int p = min + (int) ((float) (max - min) * fraction);
        if (max > p) {
            if (p > this.progress) {
                this.progress = p;
            }
        }
    }

}
