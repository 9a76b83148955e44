package jp.quatenex.line.barato.activity.setting.fragment;

import jp.quatenex.myhome.android.model.NotificationSettings;

import unnamed.ApiCallback3;

/**
 * Hears the timeline notification settings from the server: when they differ from the stored mask
 * they replace it and the rows are built again. A failure keeps the stored values.
 */
final class TimelineNotificationLoadCallback implements ApiCallback3
{
    final SettingsTimelineNotificationFragment fragment;

    TimelineNotificationLoadCallback(SettingsTimelineNotificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result)
    {
        NotificationSettings settings = (NotificationSettings) result;
        if (settings == null || fragment.activity.isFinishing())
            return;
        int flags = (isOn(settings.allowNoti) ? 1 : 0) | (isOn(settings.commentNoti) ? 2 : 0)
                | (isOn(settings.likeNoti) ? 4 : 0) | (isOn(settings.shareNoti) ? 8 : 0);
        if (flags != unnamed.NotificationSettings.getTimelineNotiSettingInfo())
        {
            unnamed.NotificationSettings.setTimelineNotification(isOn(settings.allowNoti));
            unnamed.NotificationSettings.setTimelineNotiSettingInfo(flags);
            SettingsTimelineNotificationFragment.rebuildSettingViews(fragment);
        }
    }

    @Override
    public final void onError(Exception error)
    {
    }

    private static boolean isOn(Boolean flag)
    {
        return flag != null && flag.booleanValue();
    }
}
