/*
 * Delivers UploadWorker's status messages to its listener on the looper of the thread that built
 * the worker. msg.what is mapped through TransmissionStatus: initiated passes the item in msg.obj
 * to onItemChanged, progress passes arg1 and arg2 as transferred and total, finished calls
 * onUploadComplete, and failed calls onUploadFailed. Messages that arrive while the listener is
 * null are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import jp.quatenex.linecafe.android.api.model.post.upload.UploadItemModel;

final class TransferHandler extends Handler {
	final UploadWorker outer;

	TransferHandler(UploadWorker worker) {
		outer = worker;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (outer.listener == null) {
			return;
		}

		TransmissionStatus transmissionStatus = TransmissionStatus.fromValue(msg.what);
		switch (transmissionStatus) {
		case TRANSMISSION_INITIATED:
			int commentLength = msg.arg1;
			if (outer.listener != null) {
				outer.listener.onItemChanged((UploadItemModel) msg.obj);
			}
			break;
		case TRANSMISSION_PROGRESS:
			// arg1 and arg2 are ints, so these values were already narrowed by the sender before
			// being widened here.
			long transferredBytes = msg.arg1;
			long totalBytes = msg.arg2;
			if (outer.listener != null) {
				outer.listener.onProgress(transferredBytes, totalBytes);
			}
			break;
		case TRANSMISSION_FINISHED:
			if (outer.listener != null) {
				outer.listener.onUploadComplete();
			}
			break;
		case TRANSMISSION_FAILED:
			String message = (String) msg.obj;
			if (TextUtils.isEmpty(message)) {

			}

			if (outer.listener != null) {
				outer.listener.onUploadFailed();
			}

			break;
		default:
			break;
		}
	}
}
