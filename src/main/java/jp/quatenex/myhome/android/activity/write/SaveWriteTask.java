/*
 * Runs the activity's upload in the background while a progress dialog is shown, then hands the
 * outcome back to the activity. doInBackground publishes an AbortableRequest on the activity only
 * while createUploadTask runs and turns any exception into the result. onPostExecute sends
 * exceptions to handleError and other non-null results to onTaskResult.
 */
package jp.quatenex.myhome.android.activity.write;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import unnamed.AbortableRequest;

final class SaveWriteTask extends AsyncTask<Void, Void, Object> {

	final WriteBaseActivity activity;

	SaveWriteTask(WriteBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Void[] params) {
		// If createUploadTask returns null, the result stays null and onPostExecute calls neither
		// handler.
		Object result = null;

		try {
			// pendingRequest is non-null only while save runs. finally clears it on success and
			// failure alike.
			activity.pendingRequest = new AbortableRequest();
			result = activity.createUploadTask(activity.pendingRequest);
		} catch (Exception e) {
			result = e;
		} finally {
			activity.pendingRequest = null;
		}

		// Exceptions are returned, not thrown, so onPostExecute can pass them to handleError.
		if (result instanceof Exception) {
			WriteBaseActivity.log.debug("SaveTask : fail", (Exception) result);
		}
		return result;
	}

	@TargetApi(11)
	@Override
	protected final void onCancelled(Object result) {
		// The one-argument onCancelled only exists from API 11, so the super call is guarded; the
		// dialog is dismissed either way.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			super.onCancelled(result);
		}

		activity.dismissProgressDialog();
	}

	@Override
	protected final void onPreExecute() {
		activity.showProgressDialog();
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.dismissProgressDialog();

		if (result instanceof Exception) {
			activity.handleError((Exception) result);
		} else if (result instanceof Object) {
			activity.onTaskResult(result);
		}

		activity.saveTask = null;
	}

}
