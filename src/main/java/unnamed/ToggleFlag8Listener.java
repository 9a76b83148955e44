/*
 * Sends the optional flag-8 toggle's new state to the server as an update with only shareNoti set,
 * handing bit 8 to ToggleResultCallback.
 */
package unnamed;

import android.widget.CompoundButton;

import jp.quatenex.myhome.android.model.NotificationSettings;

final class ToggleFlag8Listener implements CompoundButton.OnCheckedChangeListener
{
	final NotificationSettingsFragment2 fragment;

	ToggleFlag8Listener(NotificationSettingsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton checkBox, final boolean checked)
	{
		// 通知設定（フラグ8）更新

		final NotificationSettings settings = new NotificationSettings();
		settings.shareNoti = checked;

		// Only the changed field is set on the request object; the cached mask is touched later,
		// in the callback.
		this.fragment.activity.helper.showProgress();

		// 設定を保存
		NotificationApi.updateNotificationSettings(this.fragment.activity, settings,
				new ToggleResultCallback(this.fragment, 8, checked, checkBox));
	}
}
