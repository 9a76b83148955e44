/*
 * Builds the timeline notification screen from the locally cached NotificationSettings, then asks
 * the server for the current values. SettingsSaveCallback rebuilds the buttons if the server mask
 * differs from the cache. Each toggle sends a one-field update through its ToggleFlagNListener,
 * and the matching ToggleResultCallback updates the cached mask on success or reverts the button
 * on error. The master toggle sits first in the container, and setChildrenVisible relies on that
 * position.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;

/**
 * Timeline notification settings screen: one master toggle, then one toggle per bit of the mask
 * held by NotificationSettings.
 */
public final class NotificationSettingsFragment2 extends BaseFragment
{
	Context context;

	SettingsBaseFragmentActivity activity;

	View view;

	/**
	 * Static entry point that SettingsSaveCallback uses to rebuild the buttons after the cache has
	 * changed.
	 */
	static void refreshSettingButtons(final NotificationSettingsFragment2 fragment)
	{
		fragment.initSettingButtons();
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		// context and activity are set before the buttons are built, because SettingButton and the
		// listeners read these fields.
		context = getActivity();
		activity = (SettingsBaseFragmentActivity) getActivity();

		view = inflater.inflate(R.layout.fragment_settings_notification_order, container, false);

		initSettingButtons();

		// The fetch starts after the cached values are on screen, so the screen redraws only if
		// the server's mask differs.
		NotificationApi.fetchNotificationSettings(activity, new SettingsSaveCallback(this));

		return view;
	}

	private void initSettingButtons()
	{
		final Header headerTitle = ((Header) view.findViewById(R.id.header));
		headerTitle.setTitle(R.string.settings_notifications_order);

		// 画面上部分（通知一般設定エリア）を構成
		final ViewGroup secondAreaLayout = (ViewGroup) view.findViewById(R.id.setting_notification_order_areas_layout_id);

		if (secondAreaLayout != null)
		{
			// Clearing the container first lets this method run again on refresh without
			// duplicating buttons.
			secondAreaLayout.removeAllViews();

			// 通知設定の情報を設定
			NotificationSettings.getInstance();
			final boolean isTimelineNotification = NotificationSettings.isTimelineNotification();

			// TimeLine通知設定
			final SettingButton timelineMasterButton = new SettingButton(this.context, getString(R.string.settings_notifications_allow_timeline_notification));
			timelineMasterButton.setChecked(isTimelineNotification);
			timelineMasterButton.setOnCheckedChangeListener(new ToggleFlag1Listener(this));

			secondAreaLayout.addView(timelineMasterButton);

			// TimeLine設定情報
			NotificationSettings.getInstance();
			final int timelineSettings = NotificationSettings.getTimelineNotiSettingInfo();

			// flag2
			final SettingButton flag2Button =
					new SettingButton(this.context, getString(R.string.settings_notifications_timeline_notification_mention));
			// Bit 0x2 drives this button, 0x4 the next and 0x8 the optional last one. The master
			// state comes from isTimelineNotification, not from bit 0x1.
			flag2Button.setChecked((timelineSettings & 0x2) > 0);
			flag2Button.setOnCheckedChangeListener(new ToggleFlag2Listener(this));

			secondAreaLayout.addView(flag2Button);

			// flag4
			final SettingButton flag4Button =
					new SettingButton(this.context, getString(R.string.settings_notifications_timeline_notification_group));
			flag4Button.setChecked((timelineSettings & 0x4) > 0);
			flag4Button.setOnCheckedChangeListener(new ToggleFlag4Listener(this));

			secondAreaLayout.addView(flag4Button);

			if (AppConfig.getInstance().featureConfig.showFlag8)
			{
				// flag8
				final SettingButton flag8Button =
						new SettingButton(this.context, getString(R.string.settings_notifications_timeline_noti_flag8_label));
				flag8Button.setChecked((timelineSettings & 0x8) > 0);
				flag8Button.setOnCheckedChangeListener(new ToggleFlag8Listener(this));

				secondAreaLayout.addView(flag8Button);
			}

			// Called after all buttons are added, so the loop in setChildrenVisible reaches every
			// sub-toggle.
			setChildrenVisible(isTimelineNotification);
		}

		// タブの色を変える
		ThemeManager.applyViewTheme(view, ThemeKey.MAIN_TAB_BAR);
	}

	public final void setChildrenVisible(final boolean b)
	{
		final ViewGroup secondContainer = (ViewGroup) view.findViewById(R.id.setting_notification_order_areas_layout_id);
		if (secondContainer != null)
		{
			// Starts at index 1 to skip the master toggle; with the flag-8 button shown, children
			// 1 to 3 change visibility.
			for (int i = 1, length = secondContainer.getChildCount(); i < length; i++)
			{
				secondContainer.getChildAt(i).setVisibility(b ? View.VISIBLE : View.GONE);
			}
		}
	}

}
