/*
 * Cancels the profile image activity's imageAdapter when the dialog is cancelled, the same way
 * CancelTaskDialogListener does for a button press.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

final class CancelTaskOnCancelListener implements DialogInterface.OnCancelListener {

	final SettingsGroupProfileImageActivity activity;

	CancelTaskOnCancelListener(SettingsGroupProfileImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Nothing happens when no imageAdapter is set.
		if (this.activity.imageAdapter != null) {
			this.activity.imageAdapter.cancel(true);
		}
	}
}
