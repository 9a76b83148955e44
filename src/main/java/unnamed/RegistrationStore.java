/*
 * Reads and writes app-wide settings through the SettingDao singleton: registration state,
 * announcement and timeline badge counts, the selected main tab, one-shot movie prompts, VoIP
 * server options and the current and previous app version. Counts and version codes sit in static
 * caches that start at a sentinel (-100 or -1). The first read fills a cache, and the setters
 * update it, so later reads skip the store. saveAppVersion is the only method here that reads and
 * writes through a database handle it is given; the other writers pass null for it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class RegistrationStore {

    private static volatile long cachedValue  = -100;
    /**
     * Sentinel -100 means not yet loaded. The field is volatile so a count written on one thread
     * is seen by readers on others.
     */
    private static volatile long cachedUnreadCount = -100;
    /**
     * -1 means not loaded, and getTimelineBadgeCount reloads from the store whenever this is
     * negative.
     */
    private static int           cachedTimelineBadgeCount = -1;
    /**
     * -1 means not loaded or unparsable, so the version getters go back to the store while it
     * stays negative.
     */
    private static int           cachedCurrentVersion = -1;
    private static int           cachedPreviousVersion = -1;

    public static void resetRevision() {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_CMD_REV, "-1");
    }

    public static void setRegistrationCompleted(boolean completed) {
        SettingDao.getInstance().saveIntSetting(PreferenceKey.APP_REGISTRATION_COMPLETED, completed ? 1 : 0);
    }

    /**
     * Falls back to the APP_REG_STATUS setting when the flag is unset or false. Finding
     * "STATUS_COMPLETE" there writes the flag as 1, so later calls are answered by the first read
     * alone.
     */
    public static boolean isRegistrationCompleted() {

        boolean registrationCompleted = SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_REGISTRATION_COMPLETED, false);

        if (!registrationCompleted) {
            String regStatus = SettingDao.getInstance().getSetting(PreferenceKey.APP_REG_STATUS);
            if (regStatus != null && regStatus.equals("STATUS_COMPLETE")) {
                setRegistrationCompleted(true);
                registrationCompleted = true;
            }

        }

        return registrationCompleted;
    }

    public static int getUnreadAnnouncementCount() {

        // Copied to a local so the sentinel check and the return use a single read of the volatile
        // field.
        long capacity = cachedUnreadCount;

        if (capacity == -100) {
            String value = SettingDao.getInstance().getSetting(PreferenceKey.APP_ANNOUNCEMENT_UNREAD);

            // An empty setting counts as zero unread, while a non-numeric one makes
            // Integer.parseInt throw NumberFormatException.
            if (StringUtils.isEmpty(value)) {
                capacity = 0;
            } else {
                capacity = Integer.parseInt(value);
            }

            cachedUnreadCount = capacity;
        }

        return (int) capacity;
    }

    public static void setUnreadAnnouncementCount(int unreadCount) {
        // The cache is updated before the store write, so readers get the new count at once.
        cachedUnreadCount = unreadCount;
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_ANNOUNCEMENT_UNREAD,
                String.valueOf(unreadCount));
    }

    public static void setMainTabId(String tabId) {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_MAIN_TAB_ID, tabId);
    }

    public static String getMainTabId() {
        return SettingDao.getInstance().getSetting(PreferenceKey.APP_MAIN_TAB_ID);
    }

    /**
     * Always TIMELINE, whatever tab id setMainTabId has stored.
     */
    public static MainTab getDefaultMainTab() {
        return MainTab.TIMELINE;
    }

    public static void setTimelineBadgeCount(int count) {
        // The cache takes the new count at once, while the store write runs later on the shared
        // executor through TimelineBadgeTask. getTimelineBadgeCount therefore returns the new
        // count even before the write lands.
        cachedTimelineBadgeCount = count;
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new TimelineBadgeTask(count));
    }

    public static int getTimelineBadgeCount() {
        // 0 is the default passed to NumberParser.parseInt. A stored negative count leaves the
        // cache negative, so it is read from the store again on each call.
        if (cachedTimelineBadgeCount < 0) {
            cachedTimelineBadgeCount = NumberParser.parseInt(SettingDao.getInstance().getSetting(
                            PreferenceKey.APP_TIMELINE_TAB_BADGECOUNT), 0);
        }
        return cachedTimelineBadgeCount;
    }

    /**
     * Pending while the setting is empty. markMovie3gSendDone stores "DONE", and any non-empty
     * value counts as done.
     */
    public static boolean isMovie3gSendPending() {
        return StringUtils.isEmpty(SettingDao.getInstance().getSetting(
                PreferenceKey.APP_MOVIE_3G_SEND));
    }

    public static void markMovie3gSendDone() {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_MOVIE_3G_SEND, "DONE");
    }

    /**
     * Uses the same one-shot pattern as the 3G send flag, but under APP_MOVIE_LIMIT_WARN.
     */
    public static boolean isMovieLimitWarnPending() {
        return StringUtils.isEmpty(SettingDao.getInstance().getSetting(
                PreferenceKey.APP_MOVIE_LIMIT_WARN));
    }

    public static void markMovieLimitWarnDone() {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_MOVIE_LIMIT_WARN, "DONE");
    }

    public static boolean isVoipAutoSbc() {
        String value = SettingDao.getInstance().getSetting(PreferenceKey.VOIP_AUTO_SBC);
        // Unset means true. Otherwise only a case-insensitive "true" gives true, as
        // Boolean.parseBoolean returns false for anything else.
        return StringUtils.isNotEmpty(value) ? Boolean.parseBoolean(value) : true;
    }

    /**
     * value must not be null, because toString is called on it.
     */
    public static void setVoipAutoSbc(Boolean value) {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.VOIP_AUTO_SBC, value.toString());
    }

    public static String getVoipCustomSbcIp() {
        return SettingDao.getInstance().getSetting(PreferenceKey.VOIP_CUSTOM_SBC_IP);
    }

    public static void setVoipCustomSbcIp(String value) {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.VOIP_CUSTOM_SBC_IP, value);
    }

    /**
     * Versions are stored as "code_name". A parse failure returns -1, which keeps the cache
     * negative so the next call reads the store again.
     */
    public static int getCurrentVersionCode() {
        
        if (cachedCurrentVersion < 0) {
            cachedCurrentVersion = parseVersionCode(SettingDao.getInstance().getSetting(
                    PreferenceKey.APP_CURRENT_VERSION));
        }
        return cachedCurrentVersion;
    }

    /**
     * Not cached, so the stored string is parsed on every call. Returns null unless the string is
     * exactly two underscore-separated parts.
     */
    public static String getCurrentVersionName() {
        return parseVersionName(SettingDao.getInstance().getSetting(
                PreferenceKey.APP_CURRENT_VERSION));
    }

    public static int getPreviousVersionCode() {
        
        if (cachedPreviousVersion < 0) {
            cachedPreviousVersion = parseVersionCode(SettingDao.getInstance().getSetting(
                    PreferenceKey.APP_PREVIOUS_VERSION));
        }
        return cachedPreviousVersion;
    }

    public static String getPreviousVersionName() {
        return parseVersionName(SettingDao.getInstance().getSetting(
                PreferenceKey.APP_PREVIOUS_VERSION));
    }

    /**
     * Compares the stored current version with this build's "code_name" string, reading through
     * the given db. If nothing is stored, only the current version is written. An equal value
     * writes nothing, and a different one becomes the previous version. Example: stored "100_1.0"
     * and build "101_1.1" give current "101_1.1", previous "100_1.0", and caches 101 and 100.
     */
    public static void saveAppVersion(SQLiteDatabase db) {

        final String currentVersion = LineApplication.getVersionCode() + "_" + LineApplication.getVersionName();
        final String prev = SettingDao.getInstance().getSettingFromDb(db, PreferenceKey.APP_CURRENT_VERSION);
        
        boolean newCurrentVersion = true;
        String newPreviousVersion = null;

        if (prev != null) {
            if (prev.equals(currentVersion)) {
                newCurrentVersion = false;
            } else {
                newPreviousVersion = prev;
            }
        }
        
        if (newCurrentVersion) {
            SettingDao.getInstance().saveSetting(db, PreferenceKey.APP_CURRENT_VERSION, currentVersion);
            // Refreshes the cache so getCurrentVersionCode does not keep a value it read before
            // this write.
            cachedCurrentVersion = parseVersionCode(currentVersion);
        }

        if (newPreviousVersion != null) {
            SettingDao.getInstance().saveSetting(db, PreferenceKey.APP_PREVIOUS_VERSION, newPreviousVersion);
            cachedPreviousVersion = parseVersionCode(newPreviousVersion);
        }
    }

    /**
     * Needs exactly two parts around "_": "123_4.5" gives 123. "123_4.5_beta" has three parts and
     * gives -1. "123_" also gives -1, because String.split drops the trailing empty part, and so
     * does a non-numeric code, through the caught exception.
     */
    private static final int parseVersionCode(String versionAndCode) {
        try {
            if (StringUtils.isNotEmpty(versionAndCode)) {
                String[] arr = versionAndCode.split("[_]");
                if (arr.length == 2) {
                    return Integer.parseInt(arr[0]);
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    private static final String parseVersionName(String versionAndCode) {
        if (StringUtils.isNotEmpty(versionAndCode)) {
            String[] arr = versionAndCode.split("[_]");
            if (arr.length == 2) {
                return arr[1];
            }
        }
        return null;
    }

}
