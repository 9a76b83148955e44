/*
 * Dialog button handler that cancels the profile image activity's imageAdapter, passing true,
 * whichever button was pressed.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

final class CancelTaskDialogListener implements DialogInterface.OnClickListener {

	final SettingsGroupProfileImageActivity activity;

	CancelTaskDialogListener(SettingsGroupProfileImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A null imageAdapter means there is nothing to cancel, so the click does nothing.
		if (this.activity.imageAdapter != null) {
			this.activity.imageAdapter.cancel(true);
		}
	}
}
