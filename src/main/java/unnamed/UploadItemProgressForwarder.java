/*
 * Adapts an OBS ProgressListener to UploadWorker.notifyProgress for one item, narrowing byte
 * counts to int and passing whether a thumbnail was uploaded so the worker can offset the reported
 * progress.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.ProgressListener;
import jp.quatenex.linecafe.android.api.model.post.upload.UploadItemModel;

final class UploadItemProgressForwarder implements ProgressListener {
	final UploadItemModel model;
	final boolean isThumbnail;
	final UploadWorker outer;

	UploadItemProgressForwarder(UploadWorker worker, UploadItemModel item, boolean hasThumbnail) {
		outer = worker;
		model = item;
		isThumbnail = hasThumbnail;
	}

	@Override
	public final void onProgress(long transferredBytes, long totalBytes) {
		outer.notifyProgress(model, (int) transferredBytes, (int) totalBytes, isThumbnail);
	}
}
