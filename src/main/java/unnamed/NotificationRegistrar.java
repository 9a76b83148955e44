/*
 * Fills the shared TaskRegistry with one handler per notification type, so registerAll holds the
 * whole type-to-handler table in one place. Every type gets a new handler object except the two
 * notification-item types, which share one NotificationCenterTask.
 */
package unnamed;

public final class NotificationRegistrar
{
    public static void registerAll()
    {
        // This one instance serves both NOTIFICATION_ITEM_EXIST and NOTIFICATION_ITEM_CHANGED, so
        // both types share its retryCount and failures under either add to a single count.
        NotificationCenterTask notiCenterTask = new NotificationCenterTask();
        notiCenterTask.name = "NotiCenter";
        TaskRegistry.getInstance().register(NotificationType.NOTIFICATION_ITEM_EXIST, notiCenterTask);
        TaskRegistry.getInstance().register(NotificationType.NOTIFICATION_ITEM_CHANGED, notiCenterTask);
        // The item-exist handler uses syncTimelineStatusLenient while TIMELINE_ITEM_DELETED uses
        // syncTimelineStatus; both update the new-post icon only when their sync returns true.
        TaskRegistry.getInstance().register(NotificationType.TIMELINE_ITEM_EXIST, new TimelineItemExistTask());
        TaskRegistry.getInstance().register(NotificationType.TIMELINE_ITEM_DELETED, new TimelineItemDeletedTask());
        TaskRegistry.getInstance().register(NotificationType.TIMELINE_INFO_REFRESH, new TimelineInfoRefreshTask());
        TaskRegistry.getInstance().register(NotificationType.CHANNEL_INFO_REFRESH, new ChannelInfoRefreshTask());
        TaskRegistry.getInstance().register(NotificationType.MORETAB_REFRESH, new MoreTabRefreshTask());
        TaskRegistry.getInstance().register(NotificationType.TIMELINE_BUDDYGROUP_CHANGED, new TimelineBuddyGroupChangedTask());
        TaskRegistry.getInstance().register(NotificationType.LEGY_CONNECTION_INFO, new LegyConnectionInfoTask());
        TaskRegistry.getInstance().register(NotificationType.OFFICIAL_ACCOUNT_NEW, new OfficialAccountNewTask());
        TaskRegistry.getInstance().register(NotificationType.NOTICE, new NoticeTask());
        TaskRegistry.getInstance().register(NotificationType.STICKER_SHOP_NEW, new StickerShopNewTask());
        TaskRegistry.getInstance().register(NotificationType.THEME_SHOP_NEW, new ThemeShopNewTask());
        TaskRegistry.getInstance().register(NotificationType.CONFIGURATION, new ConfigurationTask());
        TaskRegistry.getInstance().register(NotificationType.CALLRATE, new CallRateTask());
        TaskRegistry.getInstance().register(NotificationType.STICON, new SticonTask());
        TaskRegistry.getInstance().register(NotificationType.OTOGROUP_ITEM_EXIST, new OtoGroupItemExistTask());
        TaskRegistry.getInstance().register(NotificationType.GROUPHOME_NEW_ITEM_EXIST, new GroupHomeNewItemTask());
        TaskRegistry.getInstance().register(NotificationType.GROUPHOME_HIDDEN_ITEM_CHANGED, new GroupHomeHiddenItemTask());
        TaskRegistry.getInstance().register(NotificationType.USER_SETTINGS, new UserSettingsTask());
        TaskRegistry.getInstance().register(NotificationType.SUGGEST_SETTINGS, new SuggestSettingsTask());
        TaskRegistry.getInstance().register(NotificationType.SUGGEST_DICTIONARIES, new SuggestDictionariesTask());
        TaskRegistry.getInstance().register(NotificationType.GA_ANALYTICS_INFO, new GaAnalyticsTask());
    }
}
