/*
 * Receives the server's notification settings, fetched when the settings screen is created, folds
 * four nullable flags into a bit mask and syncs that mask into the local cache.
 */
package unnamed;

import jp.quatenex.myhome.android.model.NotificationSettings;

final class SettingsSaveCallback implements ApiCallback3
{
	final NotificationSettingsFragment2 fragment;

	SettingsSaveCallback(NotificationSettingsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object obj)
	{
		final NotificationSettings settings = (NotificationSettings) obj;
		
		if (!this.fragment.activity.isFinishing())
		{
			// A flag counts only when it is non-null and true. Example: allowNoti true, likeNoti
			// true and the rest null give 0x1|0x4 = 0x5.
			int timelineSettings = 0;
			if (settings.allowNoti != null && settings.allowNoti)
			{
				timelineSettings |= 0x1;
			}
			if (settings.commentNoti != null && settings.commentNoti)
			{
				timelineSettings |= 0x2;
			}
			if (settings.likeNoti != null && settings.likeNoti)
			{
				timelineSettings |= 0x4;
			}
			if (settings.shareNoti != null && settings.shareNoti)
			{
				timelineSettings |= 0x8;
			}

			// 保持している設定値と異なる場合のみ更新する
			unnamed.NotificationSettings.getInstance();
			if (timelineSettings != unnamed.NotificationSettings.getTimelineNotiSettingInfo())
			{
				unnamed.NotificationSettings.setTimelineNotification(settings.allowNoti);

				// 取得した値で通知設定を更新
				unnamed.NotificationSettings.setTimelineNotiSettingInfo(timelineSettings);

				// 画面を更新
				NotificationSettingsFragment2.refreshSettingButtons(this.fragment);
			}
		}
	}

	/**
	 * Errors are ignored, so the screen keeps the cached values.
	 */
	@Override
	public final void onError(Exception exception)
	{
	}
}
