/*
 * Reads and writes notification preferences through the SettingDao singleton, with each getter
 * passing its own default for when nothing is stored. When no popup type is stored, the popup type
 * getters derive one from older boolean popup settings. If notifications are on, they also store
 * that result on a background executor through SettingWriteTask, which calls back into putSetting.
 * Per-chat notification switches are delegated to ChatDao.
 */
package unnamed;

import android.net.Uri;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.setting.NotificationSoundHelper;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class NotificationSettings {
    private static final NotificationSettings instance = new NotificationSettings();

    public static NotificationSettings getInstance() {
        return instance;
    }

    /**
     * Notifications are allowed only when the master switch is on and no mute is active.
     * getMutedUntil already turns an expired mute into 0.
     */
    public static boolean isNotificationAllowed() {
        return isAllNotificationsOn() && getMutedUntil() <= 0;
    }

    public static boolean isAllNotificationsOn() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_ALL, true);
    }

    /**
     * An expired mute time reads as 0. Example: a stored 1000 with the current time at 2000
     * returns 0, while a stored time still in the future is returned unchanged.
     */
    public static long getMutedUntil() {
        long until = SettingDao.getInstance().getLongSetting(PreferenceKey.NOTI_MUTED_UNTIL, 0);
        if (until > 0 && until < System.currentTimeMillis()) {
            until = 0;
        }
        return until;
    }

    /**
     * True if either the sleep or the active popup type is not OFF. As a side effect, both getters
     * may derive their type and schedule a save.
     */
    public final boolean isPopupEnabled() {
        return !getSleepPopupType().equals(PopupType.OFF) || !getActivePopupType().equals(PopupType.OFF);
    }

    public final PopupType getSleepPopupType() {
        SettingDao settingDao = SettingDao.getInstance();
        // The default -1 is not a PopupType code, so fromCode returns null when nothing is stored,
        // and control goes into the derivation below.
        PopupType popupType = PopupType.fromCode(settingDao.getIntSetting(PreferenceKey.NOTI_POPUP_TYPE_SLEEP, -1));

        // Not stored yet: derive it from the older popup settings and store it.
        if (popupType == null) {
            // When notifications are all off, the result is OFF and nothing is stored, so the
            // derivation runs again on the next call.
            if (!isAllNotificationsOn()) {
                popupType = PopupType.OFF;
            } else {
                if (settingDao.getBooleanSetting(PreferenceKey.NOTI_POPUP, true)) {
                    if (settingDao.getBooleanSetting(PreferenceKey.NOTI_POPUP_IN_SLEEP, true)) {
                        // Here the simple setting defaults to false, so an unset value gives
                        // NORMAL.
                        popupType = settingDao.getBooleanSetting(PreferenceKey.NOTI_POPUP_SIMPLE, false) ? PopupType.SIMPLE : PopupType.NORMAL;
                    } else {
                        popupType = PopupType.OFF;
                    }
                } else {
                    popupType = PopupType.OFF;
                }
                // The save runs asynchronously, so a call made before it completes still finds no
                // stored type and derives it again. Example: SIMPLE is stored as the string "1".
                saveSettingAsync(PreferenceKey.NOTI_POPUP_TYPE_SLEEP, String.valueOf(popupType.getCode()));
            }
        }
        return popupType;
    }

    public final PopupType getActivePopupType() {
        SettingDao settingDao = SettingDao.getInstance();
        PopupType popupType = PopupType.fromCode(settingDao.getIntSetting(PreferenceKey.NOTI_POPUP_TYPE_ACTIVE, -1));

        // Not stored yet: derive it from the older popup settings and store it.
        if (popupType == null) {
            if (!isAllNotificationsOn()) {
                popupType = PopupType.OFF;
            } else {
                if (settingDao.getBooleanSetting(PreferenceKey.NOTI_POPUP, true)) {
                    boolean activeInBg = settingDao.getBooleanSetting(PreferenceKey.NOTI_POPUP_IN_BACKGROUND, true);
                    // Unlike in the sleep type, the simple setting defaults to true here.
                    boolean isSimple = settingDao.getBooleanSetting(PreferenceKey.NOTI_POPUP_SIMPLE, true);
                    boolean activeInSleep = settingDao.getBooleanSetting(PreferenceKey.NOTI_POPUP_IN_SLEEP, true);

                    if (activeInBg) {
                        if (!isSimple) {
                            popupType = PopupType.NORMAL;
                        } else if (StringUtils.isEmpty(settingDao.getSetting(PreferenceKey.NOTI_POPUP_SIMPLE)) && !activeInSleep) {
                            popupType = PopupType.NORMAL;
                        } else {
                            popupType = PopupType.SIMPLE;
                        }
                    } else if (activeInSleep && !isSimple) {
                        popupType = PopupType.SIMPLE;
                    } else {
                        popupType = PopupType.OFF;
                    }
                } else {
                    popupType = PopupType.OFF;
                }
                saveSettingAsync(PreferenceKey.NOTI_POPUP_TYPE_ACTIVE, String.valueOf(popupType.getCode()));
            }
        }
        return popupType;
    }

    public static boolean isShowDetail() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_SHOW_DETAIL, true);
    }

    public static void setShowDetail(boolean show) {
        putSetting(PreferenceKey.NOTI_SHOW_DETAIL, show);
    }

    public static boolean isGroupInvitation() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_GROUP_INVITATION, true);
    }

    public static boolean isSound() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_SOUND, true);
    }

    public static boolean isVibrate() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_VIBRATE, true);
    }

    public static boolean isLed() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_LED, true);
    }

    public static boolean isReceiveCall() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_RECEIVE_CALL, true);
    }

    public static boolean isPay() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_PAY, true);
    }

    /**
     * Uses the stored sound URI, resolved with the sound index, when it is present and playable. A
     * missing or unplayable URI falls back to the default sound URI.
     */
    public static Uri getSoundUri() {
        Uri soundUri;
        LineApplication app = ApplicationHolder.getApplication();
        String uriStr = SettingDao.getInstance().getSettingOrDefault(PreferenceKey.NOTI_SOUND_URI, null);
        if (uriStr != null) {
            soundUri = NotificationSoundHelper.resolveSoundUri(Uri.parse(uriStr), getSoundIndex());
            if (!NotificationSoundHelper.isPlayable(app, soundUri)) {
                soundUri = null;
            }
        } else {
            soundUri = null;
        }
        return soundUri != null ? soundUri : NotificationSoundHelper.getDefaultSoundUri();
    }

    public static int getSoundIndex() {
        return SettingDao.getInstance().getIntSetting(PreferenceKey.NOTI_SOUND_INDEX, 0);
    }

    public static boolean isTimelineNotification() {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_TIMELINE_NOTIFICATION, true);
    }

    public static void setTimelineNotification(boolean enable) {
        putSetting(PreferenceKey.NOTI_TIMELINE_NOTIFICATION, enable);
    }

    public static boolean putSetting(PreferenceKey key, boolean value) {
        return putSetting(key, String.valueOf(value));
    }

    public static boolean putSetting(PreferenceKey key, long value) {
        return putSetting(key, String.valueOf(value));
    }

    /**
     * Every putSetting overload ends here. Any exception from saving is caught and reported as
     * false, so callers must check the result to know whether the value was stored.
     */
    public static boolean putSetting(PreferenceKey key, String value) {
        try {
            return SettingDao.getInstance().saveSetting(null, key, value);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hands the write to the push service executor through a SettingWriteTask, so the popup getter
     * that calls this returns without waiting for the save.
     */
    private void saveSettingAsync(PreferenceKey settingType, String value) {
        ExecutorType executorType = ExecutorType.PUSH_SERVICE;
        ThreadPoolManager.getExecutor(executorType)
                .execute(new SettingWriteTask(this, settingType, value));
    }

    public static int getTimelineNotiSettingInfo() {
        return SettingDao.getInstance().getIntSetting(PreferenceKey.NOTI_TIMELINE_NOTISETTING_INFO, 15);
    }

    public static void setTimelineNotiSettingInfo(int value) {
        putSetting(PreferenceKey.NOTI_TIMELINE_NOTISETTING_INFO, value);
    }

    /** Whether the chat's notifications are turned off. */
    public final boolean isMuted(String chatId) {
        // An unknown chat id finds no chat and so reads as not muted.
        ChatRoomSettings2 chat = ChatDao.getChat(chatId);
        return chat != null && !chat.isNotificationEnabled();
    }

    /**
     * Writes through the writable main database.
     */
    public final void setNotificationEnabled(String chatId, boolean enabled) {
        ChatDao.setChatNotification(DatabaseManager.getWritable(DbType.MAIN), chatId, enabled);
    }

    /** The same, in the caller's database transaction. */
    public final void setNotificationEnabled(android.database.sqlite.SQLiteDatabase db, String chatId, boolean enabled) {
        ChatDao.setChatNotification(db, chatId, enabled);
    }
}
