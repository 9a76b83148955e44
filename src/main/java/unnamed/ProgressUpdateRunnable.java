/*
 * Carries one progress value to the callback handler's thread, so the dialog is updated there.
 */
package unnamed;

import jp.quatenex.line.barato.customview.DownloadProgressDialog;

final class ProgressUpdateRunnable
	implements Runnable {
	ProgressUpdateRunnable(SaveFileCallback savefilecallback, DownloadProgressDialog progressDialog, long current, long total) {
		owner = savefilecallback;
		dialog = progressDialog;
		this.current = current;
		this.total = total;
	}

	@Override
	public final void run() {
		dialog.updateProgress(current, total);
	}

	final SaveFileCallback owner;
	final DownloadProgressDialog dialog;
	final long current;
	final long total;
}
