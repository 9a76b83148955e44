/*
 * Handles taps on the group image, but only for groups whose groupInfo is loaded. With no
 * thumbnail URL it shows a two-item chooser answered by ProfileImageDialogListener; otherwise it
 * opens SettingsGroupProfileImageActivity for a result.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.R;

import unnamed.AlertDialogBuilder;
import unnamed.ClickDebouncer;
import unnamed.StringUtils;

final class ProfileImageClickListener implements View.OnClickListener {

	final SettingsGroupHomeActivity activity;

	ProfileImageClickListener(SettingsGroupHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.isGroup && (this.activity.groupInfo != null)) {
			if (StringUtils.isEmpty(this.activity.groupInfo.getThumbnailUrl())) {
				AlertDialogBuilder adb = new AlertDialogBuilder(this.activity);
				ProfileImageDialogListener listener = new ProfileImageDialogListener(this.activity);
				adb.setItems(new String[]{this.activity.getString(R.string.post_home_group_invite), this.activity.getString(R.string.msg_context_leave_chat)}, listener).show();
			} else if (ClickDebouncer.isNewClickId(3)) {
				Intent intent = SettingsGroupProfileImageActivity.createIntent(this.activity.context);
				this.activity.startActivityForResult(intent, 3);
			}
		}
	}
}
