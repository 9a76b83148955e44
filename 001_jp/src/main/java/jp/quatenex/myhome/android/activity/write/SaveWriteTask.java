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
		Object result = null;

		try {
			// saveRequest is non-null only while save runs. finally clears it on success and
			// failure alike.
			activity.saveRequest = new AbortableRequest();
			result = activity.save(activity.saveRequest);
		} catch (Exception e) {
			result = e;
		} finally {
			activity.saveRequest = null;
		}

		// Exceptions are returned, not thrown, so onPostExecute can pass them to onSaveFailed.
		if (result instanceof Exception) {
			WriteBaseActivity.LOG.d("SaveTask : fail", (Exception) result);
		}
		return result;
	}

	@TargetApi(11)
	@Override
	protected final void onCancelled(Object result) {
		// The one-argument onCancelled exists only from API 11 on.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			super.onCancelled(result);
		}

		activity.hideProgress();
	}

	@Override
	protected final void onPreExecute() {
		activity.showProgress();
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.hideProgress();

		if (result instanceof Exception) {
			activity.onSaveFailed((Exception) result);
		} else if (result instanceof Object) {
			activity.onSaveCompleted(result);
		}

		activity.saveTask = null;
	}

}
