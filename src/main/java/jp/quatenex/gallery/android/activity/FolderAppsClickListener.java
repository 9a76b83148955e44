/*
 * Answers a dialog button by calling FolderActivity.onClickApps() on the folder screen that owns
 * the dialog.
 */
package jp.quatenex.gallery.android.activity;

import android.content.DialogInterface;

final class FolderAppsClickListener implements DialogInterface.OnClickListener {
	final FolderActivity activity;

	FolderAppsClickListener(FolderActivity folderActivity) {
		this.activity = folderActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.onClickApps();
	}
}
