/*
 * Handles the result of saving a chat-history file. It shows progress in a DownloadProgressDialog,
 * opens the file menu on success, and shows an error dialog chosen by exception type on failure.
 * The controller and the dialog are held weakly. Progress and success work only if the controller
 * and its activity still exist. Progress is sent on when it rises to a higher whole percent, and
 * is posted to the handler's thread when it comes from another thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.DownloadProgressDialog;
import jp.quatenex.line.barato.obs.net.ResponseCodeException;
import jp.quatenex.line.barato.service.observer.ProgressListener;
import jp.quatenex.line.barato.service.observer.ThreadedResultCallback;
import jp.quatenex.line.barato.util.ErrorDialogs;

public final class SaveFileCallback extends ThreadedResultCallback implements ProgressListener {
	private final String fileName;
	private final Reference callbackRef;
	private final Reference dialogRef;
	private int lastPercent = 0;
	
	@Override
	protected final void deliverCanceled() {
		// Does nothing once the controller or its activity is gone; an IllegalArgumentException
		// from dismiss is ignored.
		ChatHistoryActivity activity = getActivity();
		if (activity != null) {
            DownloadProgressDialog progressDialog = (DownloadProgressDialog) dialogRef.get();
			if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e0) {
                }
			}
		}
	}
	
	@Override
	public final void onProgress(long current , long total) {
		ChatHistoryActivity activity = getActivity();
		if (activity != null) {
			// total must be positive. For example, 512 of 2048 gives 25. Multiplying by 100 before
			// dividing keeps whole-percent precision.
			int percent = (int) ((100L * current) / total);
			// Only a rise sends an update. Example: 512 then 600 of 2048 give 25 then 29, and a
			// repeat of 29 is skipped. Since lastPercent starts at 0, a 0% report is never sent.
			if (lastPercent < percent) {
				lastPercent = percent;
				DownloadProgressDialog progressDialog = (DownloadProgressDialog) dialogRef.get();
				if (progressDialog != null) {
					Handler handler = super.getHandler();
					// Progress is dropped when there is no handler.
					if (handler != null) {
						// Updates directly on the handler's own thread, and posts otherwise.
						if (handler.getLooper() == Looper.myLooper()) {
							progressDialog.updateProgress(current, total);
						} else {
							handler.post(new ProgressUpdateRunnable(this, progressDialog, current, total));
						}
					}
				}
			}
		}
	}
	
	@Override
	protected final void deliverSuccess(Object aobj , Object aobj1) {
		// The first result is a Long passed on to showFileMenu; the second is the saved File,
		// whose absolute path is passed.
		Long l = (Long) aobj;
		File file = (File) aobj1;
		ChatHistoryActivity activity = getActivity();
		if (activity != null) {
			DownloadProgressDialog progressDialog = (DownloadProgressDialog) dialogRef.get();
			if (progressDialog != null) {
				try {
					// The menu opens only if the dialog was still showing; a collected dialog or
					// controller means no menu.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
                        ChatHistoryFileController callback = (ChatHistoryFileController) callbackRef.get();
						if (callback != null) {
							callback.showFileMenu(l.longValue(), fileName, file.getAbsolutePath());
						}
					}
				} catch (IllegalArgumentException se) {
					// A failing dismiss ends delivery without opening the menu.
					return;
				}
			}
		}
	}
	
	@Override
	protected final void deliverFailed(Throwable throwable) {
		ChatHistoryActivity activity = getActivity();
		if (activity != null) {
            // The dialog depends on the failure type: a response-code error, a storage-space
            // error, or a generic error dialog for any other throwable.
            if (throwable instanceof ResponseCodeException) {
				DialogUtil.createAndShowDialog(activity, null, activity.getString(2131166086), Integer.valueOf(2131166292), null, null, null, false);
            } else if (throwable instanceof StorageSpaceException) {
				DialogHelper.showAlert(activity, 2131166330, null);
			} else {
				ErrorDialogs.showErrorDialog(activity, throwable, null);
			}
		}
        // The progress dialog is closed even when the activity is gone.
        DownloadProgressDialog dialog = (DownloadProgressDialog) dialogRef.get();
		if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException se) {
            }
		}
	}
	
	public SaveFileCallback(ChatHistoryFileController callback, DownloadProgressDialog progressDialog, String fileName)
	{
		// Deliveries use the controller's handler.
		super(callback.getHandler());
		this.fileName = fileName;
		callbackRef = new WeakReference(callback);
		dialogRef = new WeakReference(progressDialog);
	}
	
	/**
	 * Returns null when the controller has been collected or has no activity.
	 */
	private final ChatHistoryActivity getActivity() {
        ChatHistoryFileController callback = (ChatHistoryFileController) callbackRef.get();
		ChatHistoryActivity activity = null;
		if(callback != null) {
			activity = callback.getActivity();
		}
		return activity;
	}
}
