/*
 * Sends the mention toggle's new state to the server as an update with only commentNoti set,
 * handing bit 2 to ToggleResultCallback.
 */
package unnamed;

import android.widget.CompoundButton;

import jp.quatenex.myhome.android.model.NotificationSettings;

final class ToggleFlag2Listener implements CompoundButton.OnCheckedChangeListener
{
	final NotificationSettingsFragment2 fragment;

	ToggleFlag2Listener(NotificationSettingsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton checkBox, final boolean checked)
	{
		// 通知設定（フラグ2）更新

		final NotificationSettings settings = new NotificationSettings();
		settings.commentNoti = checked;

		// The button goes along with the callback so that its old state can be restored if the
		// update fails.
		this.fragment.activity.helper.showProgress();

		// 設定を保存
		NotificationApi.updateNotificationSettings(this.fragment.activity, settings,
				new ToggleResultCallback(this.fragment, 2, checked, checkBox));
	}
}
