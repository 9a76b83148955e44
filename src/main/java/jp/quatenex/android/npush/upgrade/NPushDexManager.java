/*
 * Copies a bundled asset archive into the app's private files directory when the saved copy is
 * missing or more than a day old, then records its path and the copy time. startUpgrade wraps the
 * manager in a DexUpdatableWork and hands it to an NPushUpdatableWorker. The worker calls doWork
 * on a background thread only when a network is active, then passes a result code to workDone.
 * workDone forwards that code to the listener set through setOnUpdateListener. The listener is
 * read only at that point, so it must be set before the task finishes if it is to be notified.
 */
package jp.quatenex.android.npush.upgrade;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import jp.quatenex.android.npush.common.Logger;
import jp.quatenex.android.npush.register.NPushUserData;
import jp.quatenex.android.npush.service.NPushServiceUtility;

public class NPushDexManager {
	
	public interface OnUpdateListener {
		public void onUpdateComplete();
		public void onFailedNetworkUnavailable();
	}

	/**
	 * Adapts the manager to the worker's Retriable contract: doWork runs inside the AsyncTask's
	 * background step, and workDone runs when the AsyncTask delivers its result.
	 */
	static class DexUpdatableWork implements NPushUpdatableWorker.Retriable {
		final NPushDexManager manager;
		
		DexUpdatableWork(NPushDexManager dexManager) {
			manager = dexManager;
		}
		@Override
		public void doWork() {
			// 1. check if DEX is necessarily updated.
			if (manager.isUpdatable()) {
				manager.dexUpdating();
			} else {
				Logger.d("NPushDexManager.isUpdatable : DEX Update not necessarily, local DEX library is latest");
			}
		}

		@Override
		public void workDone(int resultCode) {
			// The worker only ever produces these two codes. SUCCESS is also reported when no
			// update was needed or the asset copy failed, because the worker sets it as soon as
			// doWork returns.
			switch(resultCode) {
			case NPushUpdatableWorker.RESULT_SUCCESS:
				manager.completeUpdate();
				break;
			case NPushUpdatableWorker.RESULT_FAILED_NETWORK:
				Logger.i("NPushUpgradeManager.ParseXmlRetriableWork failed : network unavailable");
				manager.failOnNetworkUnavailable();
				break;
			}
		}

	}

	private final Context mContext;
	
	private OnUpdateListener mOnUpdateListener;

	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms. It is compared against the time elapsed since the last
	 * successful copy.
	 */
	public static final int DEX_UPDATE_SCHEDULE_INTERVAL = 1000 * 60 * 60 * 24;// 1 day;
	public static final String LOCAL_DEXNAME = "npush_classes.zip";

	public NPushDexManager(Context context) {
    	mContext = context;
    }

    public void startUpgrade() {
		NPushUpdatableWorker worker = null;
		NPushUpdatableWorker.Retriable dexUpdatableWork   = null;
		
    	worker = new NPushUpdatableWorker(mContext);
    	dexUpdatableWork = new DexUpdatableWork(this);

    	worker.execute(dexUpdatableWork);
    }

    
    /**
     * Returns true when more than a day has passed since the stored timestamp, when no path is
     * stored, or when the stored file is gone. For example, if the last copy was 25 hours ago, the
     * elapsed time is 90,000,000 ms, which is greater than 86,400,000, so the result is true even
     * though the file exists.
     */
    final boolean isUpdatable() {
		String saved_dex_path = NPushUserData.loadLocalLibraryPath(mContext);
		long   lastUpdate   = NPushUserData.getLastUpdated(mContext);
		boolean update_scheduled = System.currentTimeMillis() - lastUpdate > DEX_UPDATE_SCHEDULE_INTERVAL;
		boolean is_NOT_exist = saved_dex_path == null || !NPushServiceUtility.isFileExist(saved_dex_path);				

		return update_scheduled || is_NOT_exist;
    }    
    /**
     * dexPath stays null unless the copy succeeds, and only a successful copy refreshes the
     * timestamp.
     */
    final void dexUpdating() {
		InputStream is = null;
		String dexPath = null;
		Logger.w("NPushDexManager.dexUpdating : saved dex NOT exists or old DEX. load dex from asset.");

		is = getAssetInputStream(LOCAL_DEXNAME);
		
		if (is != null) {
			String destPath = getLocalLibraryPath(LOCAL_DEXNAME);
			Logger.d("NPushDexManager.dexUpdating : path to save dex=" + destPath);
			boolean copySuccess = NPushServiceUtility.saveInputStreamToPath(is, destPath);
			if (copySuccess) {
				Logger.d("NPushDexManager.dexUpdating : copy asset success.");
				dexPath = destPath;
				NPushUserData.setLastUpdate(mContext, System.currentTimeMillis());
			} else {
				Logger.d("NPushDexManager.dexUpdating : copy asset failed.");
			}
			// The stream is closed whether or not the copy succeeded; a failure to close is only
			// logged.
			try {
				is.close();
			} catch (IOException e) {
				Logger.e(e);
			} finally {
				is = null;
			}
		} else {
			Logger.w("NPushDexManager.dexUpdating : unable to get inputstream from asset");
		}
		
		// Runs on every path and overwrites the previously stored path. When the asset could not
		// be opened or copied, the value saved is null.
		NPushUserData.saveLocalLibraryPath(mContext, dexPath);
    } 
    final void completeUpdate() {
    	if (mOnUpdateListener != null) {
    		mOnUpdateListener.onUpdateComplete();
    	}
    }
    final void failOnNetworkUnavailable() {
    	if (mOnUpdateListener != null) {
    		mOnUpdateListener.onFailedNetworkUnavailable();
    	}
    }
    
    /**
     * Returns null instead of throwing when the asset is missing or any exception occurs;
     * dexUpdating checks for that null.
     */
    private InputStream getAssetInputStream(String asset_dex_name) {
    	InputStream inputStreamFromAsset = null;

		try {
			Resources resources 		= mContext.getResources();
			AssetManager assetManager   = resources.getAssets();
			inputStreamFromAsset = assetManager.open(asset_dex_name);
		} catch(Exception e) {
			Logger.e(e);
		}
		
		return inputStreamFromAsset;
    }
    
	/**
	 * A null or empty name yields "" rather than a path. Otherwise "npush_classes.zip" becomes the
	 * absolute files directory followed by "/npush_classes.zip".
	 */
	public String getLocalLibraryPath(String libname) {
		
		if (TextUtils.isEmpty(libname)) {
			return "";
		}

		return mContext.getFilesDir().getAbsolutePath() +"/"+ libname;
	}
    
    public void setOnUpdateListener(OnUpdateListener listener) {
    	mOnUpdateListener = listener;
    }
}
