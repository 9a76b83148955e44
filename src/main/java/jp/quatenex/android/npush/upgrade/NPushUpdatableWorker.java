/*
 * Runs one Retriable on an AsyncTask background thread after checking for an active network, then
 * passes a result code back to it. doInBackground stores the work and sets mResultCode.
 * onPostExecute reads the same stored work, so that one instance carries the work from the
 * background step to result delivery.
 */
package jp.quatenex.android.npush.upgrade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import jp.quatenex.android.npush.common.Logger;

public class NPushUpdatableWorker extends AsyncTask<NPushUpdatableWorker.Retriable, Void, Integer> {
	public interface Retriable {
		void doWork();
		void workDone(int resultCode);
	}

	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAILED_NETWORK = 1;

	private Retriable mCurrentWork;
	private int mResultCode = RESULT_SUCCESS;
	
	private Context mContext;
	
	public NPushUpdatableWorker(Context context) {
		mContext = context;
	}
	
	@Override
	protected Integer doInBackground(Retriable... params) {
		// Only the first argument is used; calling execute with no arguments would throw
		// ArrayIndexOutOfBoundsException here.
		mCurrentWork = params[0];
		doUpgradableWork();
		return mResultCode;
	}
	private void doUpgradableWork() {
		if (isNetworkAvailable()) {
			Logger.d("NPushUpdatableWorker doUpdatableWork : updating to work...");
			mCurrentWork.doWork();
			Logger.d("NPushUpdatableWorker doUpdatableWork : work done!!");
			// SUCCESS only means that doWork returned without throwing.
			mResultCode = RESULT_SUCCESS;
		} else {
			Logger.d("NPushUpdatableWorker : network not available. stop DEX Updating and Loading");
			mResultCode = RESULT_FAILED_NETWORK;
		}
	}
	@Override
	protected void onPostExecute(Integer result) {
		mCurrentWork.workDone(result);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// Any non-null active network info counts as available; its connected state is not
		// checked.
		return network != null;
	}
}
