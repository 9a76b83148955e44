/*
 * Shows timeline notification toggles: a master post toggle, then comment and emotion toggles,
 * plus a GPS toggle when that feature is on. getEventBus rebuilds the rows from values stored
 * locally in unnamed.NotificationSettings. onCreateView also starts a fetch of the server's
 * settings, handing this fragment to TimelineNotificationLoadCallback, and rebuildSettingViews
 * lets outside code rerun the rebuild. updateNotificationSetting sends a single changed flag to
 * the server while a progress indicator is shown. Rows after the master toggle are hidden whenever
 * the master toggle is off.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.myhome.android.model.NotificationSettings;

import jp.quatenex.line.barato.AppConfig;
import unnamed.NotificationApi;

/**
 * タイムライン通知設定
 */
public class SettingsTimelineNotificationFragment extends SettingsBaseFragment
{
    Context context;

    SettingsBaseFragmentActivity activity;
    
    View rootView;

    /**
     * Gives outside code access to the private rebuild of all rows.
     */
    static void rebuildSettingViews(SettingsTimelineNotificationFragment fragment)
    {
        fragment.getEventBus();
    }

    // Saves the toggled notification flag (1, 2, 4 or 8) and reports the result to the callback
    static void updateNotificationSetting(SettingsTimelineNotificationFragment fragment, CompoundButton button, int flag, boolean enabled)
    {
        // Only the field that matches flag is set, and the others keep the defaults of a new
        // NotificationSettings. For example, flag 4 with enabled false sets only likeNoti to
        // false. An unknown flag sends the object with no field changed.
        NotificationSettings setting = new NotificationSettings();
        switch (flag)
        {
            case 1:
                setting.allowNoti = enabled;
                break;
            case 2:
                setting.commentNoti = enabled;
                break;
            case 4:
                setting.likeNoti = enabled;
                break;
            case 8:
                setting.shareNoti = enabled;
                break;
            default:
                break;
        }
        // The progress indicator is shown before the request. The callback receives flag, enabled
        // and button along with the fragment.
        fragment.activity.helper.showProgress();
        NotificationApi.updateNotificationSettings(fragment.activity, setting, new TimelineNotificationUpdateCallback(fragment, flag, enabled, button));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        
        context = getActivity();
        activity = (SettingsBaseFragmentActivity) getActivity();
        // Reuses the shop settings layout for its header and its record_item_container.
        rootView = inflater.inflate(R.layout.fragment_settings_shop, container, false);
        
        // Shows the locally stored values at once, before the server fetch below returns.
        getEventBus();
        NotificationApi.fetchNotificationSettings(activity, new TimelineNotificationLoadCallback(this));
        return rootView;
    }

    private void getEventBus()
    {
        Header header = (Header) rootView.findViewById(R.id.header);
        header.setTitle(R.string.settings_menu_timeline_notification);
        
        ViewGroup wrapperLayout = (ViewGroup) rootView.findViewById(R.id.record_item_container);
        if (wrapperLayout != null)
        {
            // Clearing the container first means each rebuild replaces the rows instead of
            // appending a second set.
            wrapperLayout.removeAllViews();
            boolean notifyOnOtherPost = unnamed.NotificationSettings.isTimelineNotification();
            SettingButton starButton = new SettingButton(context, getString(R.string.settings_somebody_post));
            starButton.setChecked(notifyOnOtherPost);
            starButton.setCheckedChangeListener(new PostNotificationCheckedListener(this));
            wrapperLayout.addView(starButton);

            // The value is a bitmask read by the rows below: bit 2 for comment, 4 for emotion, 8
            // for GPS. For example, 6 turns on comment and emotion and leaves GPS off.
            int notificationPreference = unnamed.NotificationSettings.getTimelineNotiSettingInfo();
            SettingButton commentButton = new SettingButton(context, getString(R.string.settings_notification_comment));
            commentButton.setChecked((notificationPreference & 2) > 0);
            commentButton.setCheckedChangeListener(new CommentNotificationCheckedListener(this));
            wrapperLayout.addView(commentButton);
            
            SettingButton emotionButton = new SettingButton(context, getString(R.string.settings_notification_starbutton));
            emotionButton.setChecked((notificationPreference & 4) > 0);
            emotionButton.setCheckedChangeListener(new EmotionNotificationCheckedListener(this));
            wrapperLayout.addView(emotionButton);
            
            // The container therefore holds three rows, or four when the GPS feature is enabled.
            if (AppConfig.getInstance().features.gpsEnabled)
            {
                SettingButton gpsButton = new SettingButton(context, getString(R.string.settings_notification_gps));
                gpsButton.setChecked((notificationPreference & 8) > 0);
                gpsButton.setCheckedChangeListener(new GpsNotificationCheckedListener(this));
                wrapperLayout.addView(gpsButton);
            }
            
            // Runs after all rows are added so that the loop in setItemsVisible covers every one
            // of them.
            setItemsVisible(notifyOnOtherPost);
        }
        ThemeManager.applyViewTheme(rootView, ThemeKey.MAIN_TAB_BAR);
    }

    public final void setItemsVisible(boolean visible)
    {
        boolean isVisible = true;
        ViewGroup wrapperLayout = (ViewGroup) rootView.findViewById(R.id.record_item_container);
        if (wrapperLayout != null)
        {
            final int count = wrapperLayout.getChildCount();
            // Starts at index 1, so the master toggle in child 0 always stays visible. For
            // example, with four children and visible false, children 1 to 3 become GONE and take
            // no space.
            for (int i = 1; i < count; i++)
            {
                View child = wrapperLayout.getChildAt(i);
                if (visible)
                {
                    isVisible = true;
                }
                else
                {
                    isVisible = false;
                }
                child.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
