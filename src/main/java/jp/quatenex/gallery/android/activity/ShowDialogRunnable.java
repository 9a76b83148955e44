/*
 * Shows a cancelable LoadingDialog for a BaseGalleryActivity and stores it in the activity's
 * progressDialog. Cancelling the dialog is handled by DialogCancelListener. If the window cannot
 * show the dialog, the activity's current task is cancelled instead.
 */
package jp.quatenex.gallery.android.activity;

import android.view.WindowManager;

import jp.quatenex.line.barato.common.view.LoadingDialog;

final class ShowDialogRunnable implements Runnable {
	ShowDialogRunnable(BaseGalleryActivity baseGalleryActivity) {
		this.activity = baseGalleryActivity;
	}
	
	final BaseGalleryActivity activity;

	@Override
	public final void run() {
		
		activity.progressDialog = new LoadingDialog(activity);
		activity.progressDialog.setCancelable(true);
		// The listener receives this runnable, which holds the activity.
		activity.progressDialog.setOnCancelListener(new DialogCancelListener(this));

		try {
			activity.progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			// BadTokenException is thrown when the window token is no longer valid; the running
			// task is cancelled rather than left without a dialog.
			activity.currentTask.cancel(true);
		}
	}
}
