/*
 * Reflects transfer events of one upload in its UploadItem and visible row, reading the item, list
 * and flag from its UploadCallback owner. Stop and pause are both handled as failures; onStart
 * marks the item complete under uploadId; onProgress keeps it in the sending status with new
 * progress figures.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.net.Uri;

import jp.quatenex.line.barato.TransferProgressListener;
import jp.quatenex.line.barato.obs.ProgressStatus;

final class UploadProgressListener implements TransferProgressListener {
	final UploadCallback owner;
	final String uploadId;
	UploadProgressListener(final UploadCallback owner, final String uploadId) {
		this.owner = owner;
		this.uploadId = uploadId;
	}

	@Override
	public final void onStop() {
		// Same failure handling as onPause: selected marks the error and the row is rebound if
		// visible.
		this.owner.item.setSelected(true);
		this.owner.item.setStatus(UploadStatus.UPLOAD_ERROR);
		final MessageViewHolder h = MessageFactory.findRow(this.owner.item.getPath(), this.owner.list);
		if (h != null) {
			h.bind(this.owner.item, this.owner.autoScroll);
		}
	}

	@Override
	public final void onPause() {
		this.owner.item.setSelected(true);
		this.owner.item.setStatus(UploadStatus.UPLOAD_ERROR);
		final MessageViewHolder h = MessageFactory.findRow(this.owner.item.getPath(), this.owner.list);
		if (h != null) {
			h.bind(this.owner.item, this.owner.autoScroll);
		}
	}

	@Override
	public final void onStart() {
		final MessageViewHolder h = MessageFactory.findRow(this.owner.item.getPath(), this.owner.list);
		this.owner.item.setSelected(false);
		// Takes uploadId as the message id, stamps the current time and clears the local URI
		// before marking the upload complete.
		this.owner.item.getSource().id = this.uploadId;
		this.owner.item.getSource().setCreatedTime(System.currentTimeMillis());
		this.owner.item.setUri((Uri) null);
		this.owner.item.setStatus(UploadStatus.COMPLETE_UPLOAD);
		if (h != null) {
			h.bind(this.owner.item, this.owner.autoScroll);
		}
	}

	@Override
	public final void onProgress(final ProgressStatus status, final long progress, final long max) {

		long progressValue;
		long maxValue;
		// Only STARTED carries real figures; any other status shows 0 of 100.
		switch (status) {
			case STARTED:
				progressValue = progress;
				maxValue = max;
				break;
			default:
				progressValue = 0L;
				maxValue = 100L;
				break;
		}
		this.owner.item.setSelected(false);
		this.owner.item.setStatus(UploadStatus.SENNDING);
		this.owner.item.setProgress(progressValue, maxValue);

		final MessageViewHolder h = MessageFactory.findRow(this.owner.item.getPath(), this.owner.list);
		// The visible row is updated in place, hiding its error and setting progress, without a
		// full rebind.
		if (h != null) {
			h.setErrorVisible(false);
			h.setUploadProgress(progressValue, maxValue);
		}
	}
}
