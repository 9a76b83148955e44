/*
 * Background task that asks the shared connection to delete the message identified by a URL, with
 * the parent listener's progress dialog handed to ProgressDialogTask. The background step returns
 * null on success or the caught exception, and the post-execute step turns that into either an
 * error dialog or removal of the row from the activity.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.line.barato.util.ProgressDialogTask;

import unnamed.ConnectionManager;

final class ImageDownloadTask extends ProgressDialogTask {
    final ImageOpenClickListener parent;

	ImageDownloadTask(ImageOpenClickListener parent, ProgressDialog dialog) {
		super(dialog);
		this.parent = parent;
	}

	@Override
    protected final Object doInBackground(Object[] params) {
    	return downloadImage((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
    	Exception cause = (Exception) result;
		// Super receives the result before either branch, whatever the outcome.
		super.onPostExecute(cause);
		if (cause != null) {
			this.parent.activity.confirmDialog = ErrorDialogs.showErrorDialog(
					this.parent.activity, cause, null);
		} else {
			// Removes by the parent's url, the same string that ImageOpenClickListener passed in
			// as params[0] when it started the task.
			this.parent.activity.removeMessage(parent.url);
		}
	}

    private static Exception downloadImage(String... params) {
    	try {
    		String url = params[0];
    		ConnectionManager.getConnection().deleteMessage(url);
    		return null;
    	} catch (Exception ex) {
    		return ex;
    	}
    }
}
