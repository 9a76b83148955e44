/*
 * Sends and receives upload and download status as intents that share one action string, with
 * FILTER provided for registering a matching receiver. Each send method packs an "action" ordinal,
 * the target URL and the extras for that event, then hands the intent to BroadcastHelper. The
 * nested receiver reads the ordinal back through BroadcastAction.values() and routes each event to
 * its own abstract callback. Enums travel as ordinals, so senders and receivers depend on
 * BroadcastAction, ResultCode, ProgressStatus and FailureReason keeping the same constant order.
 */
package jp.quatenex.line.barato.obs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.BroadcastHelper;

public class OBSBroadcastManager {
	/**
	 * Taken from the class name, so renaming or moving the class changes the action string and
	 * FILTER together.
	 */
	private static final String BROADCAST_ACTION = OBSBroadcastManager.class.getName();
	public static final IntentFilter FILTER;
	static {
		FILTER = new IntentFilter(BROADCAST_ACTION);
	}

	/**
	 * The bitmap goes as a parcelable extra. The receiver reads it but passes only the file path
	 * to onDownloadSucceeded.
	 */
	public static final void sendDownloadSucceeded(String targetUrl, Bitmap data, String filePath) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("action", BroadcastAction.FINISH_DOWNLOAD.ordinal());
		intent.putExtra("targetUrl", targetUrl);
		intent.putExtra("resultCode", ResultCode.SUCCESS.ordinal());
		intent.putExtra("downloadedData", data);
		intent.putExtra("downloadedPath", filePath);
		BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
	}

	public static final void sendDownloadCanceled(String targetUrl) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("action", BroadcastAction.FINISH_DOWNLOAD.ordinal());
		intent.putExtra("targetUrl", targetUrl);
		intent.putExtra("resultCode", ResultCode.CANCELED.ordinal());
		BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
	}

	/**
	 * Only the category from FailureReason.fromException is sent, as an ordinal; the exception
	 * itself is not put in the intent.
	 */
	public static final void sendDownloadFailed(String targetUrl, Exception e) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("action", BroadcastAction.FINISH_DOWNLOAD.ordinal());
		intent.putExtra("targetUrl", targetUrl);
		intent.putExtra("resultCode", ResultCode.FAILED.ordinal());
		intent.putExtra("failedReason", FailureReason.fromException(e).ordinal());
		BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
	}

	/**
	 * status must be non-null, because its ordinal is read. The receiver does not pass this status
	 * on to onDownloadProgress.
	 */
	public static final void sendDownloadProgress(String targetUrl, ProgressStatus status, long progress, long size) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("action", BroadcastAction.REQUEST_DOWNLOAD_PROGRESS.ordinal());
		intent.putExtra("targetUrl", targetUrl);
		intent.putExtra("progressStatus", status.ordinal());
		intent.putExtra("progress", progress);
		intent.putExtra("size", size);
		BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
	}

	public static final void sendUploadSucceeded(String targetUrl) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("action", BroadcastAction.FINISH_UPLOAD.ordinal());
		intent.putExtra("targetUrl", targetUrl);
		intent.putExtra("resultCode", ResultCode.SUCCESS.ordinal());
		BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
	}

	public static final void sendUploadCanceled(String targetUrl) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("action", BroadcastAction.FINISH_UPLOAD.ordinal());
		intent.putExtra("targetUrl", targetUrl);
		intent.putExtra("resultCode", ResultCode.CANCELED.ordinal());
		BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
	}

	public static final void sendUploadFailed(String targetUrl, Exception e) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("action", BroadcastAction.FINISH_UPLOAD.ordinal());
		intent.putExtra("targetUrl", targetUrl);
		intent.putExtra("resultCode", ResultCode.FAILED.ordinal());
		intent.putExtra("failedReason", FailureReason.fromException(e).ordinal());
		BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
	}

	/**
	 * Same extras as download progress. On the receiving side the status is decoded and handed to
	 * onUploadProgress.
	 */
	public static final void sendUploadProgress(String targetUrl, ProgressStatus status, long progress, long size) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("action", BroadcastAction.REQUEST_UPLOAD_PROGRESS.ordinal());
		intent.putExtra("targetUrl", targetUrl);
		intent.putExtra("progressStatus", status.ordinal());
		intent.putExtra("progress", progress);
		intent.putExtra("size", size);
		BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
	}

	/**
	 * Subclasses implement the eight callbacks, and onReceive does all the decoding. An exception
	 * from decoding or from a callback is caught at the end of onReceive, so that intent is
	 * dropped without any further callback.
	 */
	public static abstract class OBSBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String targetUrl = intent.getStringExtra("targetUrl");
				// A missing action extra gives -1. Indexing values() with -1 throws
				// ArrayIndexOutOfBoundsException, which the outer catch absorbs.
				BroadcastAction action = BroadcastAction.values()[intent.getIntExtra("action", -1)];
				switch (action) {
				case FINISH_DOWNLOAD:
					// resultCode also defaults to -1, so a missing code ends handling without a
					// callback.
					ResultCode dlResultCode = ResultCode.values()[intent.getIntExtra("resultCode", -1)];
					switch (dlResultCode) {
					case SUCCESS: {
						intent.getParcelableExtra("downloadedData");
						this.onDownloadSucceeded(targetUrl, intent.getStringExtra("downloadedPath"));
						break;
					}
					case FAILED:
						// failedReason defaults to 0, so a missing extra maps to the first
						// FailureReason constant instead of throwing.
						FailureReason failedReason = FailureReason.values()[intent.getIntExtra("failedReason", 0)];
						this.onDownloadFailed(targetUrl, failedReason);
						break;
					case CANCELED:
						this.onDownloadCanceled(targetUrl);
						break;
					}
					break;
					
				case REQUEST_DOWNLOAD_PROGRESS: {
					// 進捗状態は読み取るがコールバックには渡さない
					ProgressStatus.values();
					intent.getIntExtra("progressStatus", -1);
					long progress = intent.getLongExtra("progress", -1);
					long size = intent.getLongExtra("size", -1);
					// The callback gets only progress and size, and each is -1 when its extra is
					// absent.
					this.onDownloadProgress(targetUrl, progress, size);
					break;
				}

				case FINISH_UPLOAD: {
					// A missing resultCode (-1) throws here just as in the download branch.
					ResultCode uploadResultCode = ResultCode.values()[intent.getIntExtra("resultCode", -1)];
					switch (uploadResultCode) {
					case SUCCESS: {
						this.onUploadSucceeded(targetUrl);
						break;
					}
					case FAILED:
						// 失敗理由は読み取るがコールバックには渡さない
						FailureReason.values();
						intent.getIntExtra("failedReason", 0);
						this.onUploadFailed(targetUrl);
						break;
					case CANCELED:
						this.onUploadCanceled(targetUrl);
						break;
					}
					break;
				}
				
				case REQUEST_UPLOAD_PROGRESS: {
					// Unlike the download branch, the status is decoded and passed on. A missing
					// progressStatus (-1) therefore throws, and no callback runs.
					ProgressStatus progressStatus = ProgressStatus.values()[intent.getIntExtra("progressStatus", -1)];
					long progress = intent.getLongExtra("progress", -1);
					long size = intent.getLongExtra("size", -1);
					this.onUploadProgress(targetUrl, progressStatus, progress, size);
					break;
				}
				
				default: {
					new StringBuilder("unknown action. action = ").append(action);
					break;
				}
				}

			} catch (Exception e) {
			}
		}


		/**
		 * Download callbacks; onDownloadFailed is the only callback that receives a FailureReason.
		 */
		protected abstract void onDownloadSucceeded(String targetUrl, String filePath);
		protected abstract void onDownloadFailed(String targetUrl, FailureReason reason);
		protected abstract void onDownloadCanceled(String targetUrl);
		protected abstract void onDownloadProgress(String targetUrl, long progress, long size);
		/**
		 * Upload callbacks; onUploadFailed gets only the URL, even though the sender includes a
		 * reason.
		 */
		protected abstract void onUploadSucceeded(String targetUrl);
		protected abstract void onUploadFailed(String targetUrl);
		protected abstract void onUploadCanceled(String targetUrl);
		protected abstract void onUploadProgress(String targetUrl, ProgressStatus progressStatus, long progress, long size);
	}

}
