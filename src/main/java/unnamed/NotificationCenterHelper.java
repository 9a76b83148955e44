/*
 * Keeps notification-center state in preferences and an object cache: an unread count, a
 * needs-refresh flag and the cached notice list under the key "notis". The unread count is
 * mirrored to the app badge whenever it is set or cleared. refreshUnreadCount pulls the count from
 * the server and then updates the tab and menu badges.
 */
package unnamed;

import java.util.List;

import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainTab;

public final class NotificationCenterHelper
{
    private static final Logger logger;

    static {
        logger = NotiCenterDialog.logger;
    }

    public static void clearNotices() {
        PrefStore.put(GeneralKey.NOTICENTER_NEED_TO_REFRESH, true);
        PrefStore.remove(GeneralKey.NOTICENTER_UNREAD_COUNT);
        PreferenceUtil.setBadgeCount(0);
        ObjectCache.save(CacheType.NOTICENTER, "notis", null);
    }

    public static void resetUnreadCount() {
        PrefStore.remove(GeneralKey.NOTICENTER_UNREAD_COUNT);
        PreferenceUtil.setBadgeCount(0);
    }

    public static int getUnreadCount() {
        return PrefStore.get(GeneralKey.NOTICENTER_UNREAD_COUNT, 0);
    }

    public static boolean needsRefresh() {
        return PrefStore.get(GeneralKey.NOTICENTER_NEED_TO_REFRESH, true);
    }

    public static List getNotices() {
        return (List)ObjectCache.load(CacheType.NOTICENTER, "notis");
    }

    public static void ensureUnreadCount() {
        // -1 marks a count that was never stored or was removed, so the server is asked only in
        // that case; a stored 0 counts as known.
        final int n = PrefStore.get(GeneralKey.NOTICENTER_UNREAD_COUNT, -1);
        if (n < 0) {
            try {
                refreshUnreadCount();
            }
            catch (Exception ex) {
                NotificationCenterHelper.logger.info("updateUnreadCount() : fail", ex);
            }
        }
    }

    public static void saveNotices(final List list) {
        ObjectCache.save(CacheType.NOTICENTER, "notis", list);
    }

    public static void clearNeedRefresh() {
        PrefStore.put(GeneralKey.NOTICENTER_NEED_TO_REFRESH, false);
    }

    public static void refreshUnreadCount() throws Exception {
        // Fetching first means a failing call throws before any preference or badge is touched.
        final int fetchBadgeCount = NotificationApi.fetchBadgeCount();
        PrefStore.put(GeneralKey.NOTICENTER_NEED_TO_REFRESH, true);
        PrefStore.put(GeneralKey.NOTICENTER_UNREAD_COUNT, fetchBadgeCount);
        PreferenceUtil.setBadgeCount(fetchBadgeCount);
        // The more-menu timeline badge is updated only when the timeline tab is not the current
        // tab.
        if (PreferenceUtil.getCurrentTab() != MainTab.TIMELINE) {
            MoreMenuManager.getInstance();
            MoreMenuManager.updateBadgeState(MoreMenuItem.TIMELINE);
        }
        MainActivity.refreshTabBadges();
    }
}
