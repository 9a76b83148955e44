package jp.quatenex.line.barato.activity.setting.fragment;

import android.widget.CompoundButton;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.ApiCallback3;
import unnamed.NotificationSettings;

/**
 * Hears the server's answer to one timeline notification switch. Once saved, the switch's bit is
 * kept in the stored mask (the post switch also turns the whole timeline notice on or off and
 * shows or hides the other rows); a failure puts the switch back and shows an error.
 */
final class TimelineNotificationUpdateCallback implements ApiCallback3
{
    final SettingsTimelineNotificationFragment fragment;
    final int flag;
    final boolean enabled;
    final CompoundButton button;

    TimelineNotificationUpdateCallback(SettingsTimelineNotificationFragment fragment, int flag, boolean enabled, CompoundButton button)
    {
        this.fragment = fragment;
        this.flag = flag;
        this.enabled = enabled;
        this.button = button;
    }

    @Override
    public final void onSuccess(Object result)
    {
        int flags = NotificationSettings.getTimelineNotiSettingInfo();
        NotificationSettings.setTimelineNotiSettingInfo(enabled ? flags | flag : flags & ~flag);
        if (flag == 1)
            NotificationSettings.setTimelineNotification(enabled);
        if (fragment.activity.isFinishing())
            return;
        fragment.activity.helper.hideProgress();
        if (flag == 1)
        {
            fragment.setItemsVisible(enabled);
        }
    }

    @Override
    public final void onError(Exception error)
    {
        if (fragment.activity.isFinishing())
            return;
        fragment.activity.helper.hideProgress();
        // the switch goes back without its listener sending it again
        button.setOnCheckedChangeListener(null);
        button.setChecked(!enabled);
        button.setOnCheckedChangeListener(flag == 1 ? new PostNotificationCheckedListener(fragment) : flag == 2 ? new CommentNotificationCheckedListener(fragment)
                : flag == 4 ? new EmotionNotificationCheckedListener(fragment) : new GpsNotificationCheckedListener(fragment));
        DialogUtil.showDialog(fragment.context, R.string.e0000, null);
    }
}
