/*
 * Acts on the chooser shown by ProfileImageClickListener by item index. Index 0 opens
 * SettingsGroupProfileImageActivity for a result with request code 3, and index 1 posts a
 * LeaveGroupRunnable to the activity's handler. Other indexes do nothing.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;

final class ProfileImageDialogListener implements DialogInterface.OnClickListener {

	final SettingsGroupHomeActivity activity;

	ProfileImageDialogListener(SettingsGroupHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				Intent intent = SettingsGroupProfileImageActivity.createIntent(this.activity.context);
				this.activity.startActivityForResult(intent, 3);
				break;
			case 1:
				Runnable runnable = new LeaveGroupRunnable(this.activity);
				this.activity.handler.post(runnable);
				break;
		}
	}
}
