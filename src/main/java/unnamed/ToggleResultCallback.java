/*
 * Completes one toggle update. On success it sets or clears the toggle's bit in the cached
 * timeline mask; for bit 1 it also updates the master flag and the sub-toggles' visibility. On
 * error it restores the button and shows an error dialog. Both paths first check that the activity
 * is not finishing.
 */
package unnamed;


import jp.quatenex.line.barato.common.view.DialogUtil;
import android.widget.CompoundButton;

final class ToggleResultCallback implements ApiCallback3
{
	final NotificationSettingsFragment2 fragment;

	final int flag;

	final boolean checked;

	final CompoundButton checkBox;

	ToggleResultCallback(NotificationSettingsFragment2 fragment, int flag, boolean checked, CompoundButton checkBox) {
		this.fragment = fragment;
		this.flag = flag;
		this.checked = checked;
		this.checkBox = checkBox;
	}

	@Override
	public final void onSuccess(Object obj)
	{
		if (!this.fragment.activity.isFinishing())
		{
			this.fragment.activity.helper.hideProgress();

			NotificationSettings.getInstance();
			final int flags = NotificationSettings.getTimelineNotiSettingInfo();
			final int flag = this.flag;
			final boolean checked = this.checked;

			int result = flags;
			// Example: a cached 0x5 with flag 2 checked gives 0x7, and with flag 4 unchecked gives
			// 0x1. A flag outside 1, 2, 4 and 8 leaves the mask unchanged.
			switch (flag)
			{
			case 1:
				result = checked ? flags | 1 : flags & ~1;
				break;
			case 2:
				result = checked ? flags | 2 : flags & ~2;
				break;
			case 4:
				result = checked ? flags | 4 : flags & ~4;
				break;
			case 8:
				result = checked ? flags | 8 : flags & ~8;
				break;
			}

			// 保存した値で、新しく設定値を保持
			NotificationSettings.setTimelineNotiSettingInfo(result);

			// もし、フラグ1の場合は、タイムライン通知設定値も更新
			if ((this.flag & 1) > 0)
			{
				NotificationSettings.setTimelineNotification(this.checked);

				this.fragment.setChildrenVisible(this.checked);
			}
		}
	}

	@Override
	public final void onError(Exception exception)
	{
		if (!this.fragment.activity.isFinishing())
		{
			this.fragment.activity.helper.hideProgress();

			// Puts the checkbox back to its state before the tap, without its listener sending it again.
			this.checkBox.setOnCheckedChangeListener(null);
			this.checkBox.setChecked(!this.checked);
			// A fresh listener of the matching type is attached; any flag other than 1, 2 or 4
			// gets the flag-8 listener.
			this.checkBox.setOnCheckedChangeListener(this.flag == 1 ? new ToggleFlag1Listener(this.fragment) : this.flag == 2 ? new ToggleFlag2Listener(this.fragment)
					: this.flag == 4 ? new ToggleFlag4Listener(this.fragment) : new ToggleFlag8Listener(this.fragment));

			// エラーメッセージを出す
			DialogUtil.showDialog(this.fragment.context, R.string.e0000, null);
		}
	}
}
