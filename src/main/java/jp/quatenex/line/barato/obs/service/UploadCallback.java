/*
 * Acts as both the cancel check and the progress listener for one upload, and reports its outcome.
 * UploadWorker sets isStarted and startTime before uploading; from then on onProgress broadcasts
 * STARTED rather than NOT_STARTED. onSuccess and onError update the chat message status only for
 * IMAGE_MESSAGE requests, then broadcast success or failure under the request key.
 */
package jp.quatenex.line.barato.obs.service;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.OBSBroadcastManager;
import jp.quatenex.line.barato.obs.ProgressStatus;
import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.ProgressListener;

import unnamed.ChatBo;

public final class UploadCallback implements CancelCheck, ProgressListener
{
	/**
	 * Package-private so UploadWorker can set it when the upload begins.
	 */
	boolean isStarted;
	boolean isCancelled;
	long startTime;
	long progressBytes;
	long totalBytes;
	final long createdTime;
	final OBSUploadRequest request;

	public UploadCallback(OBSUploadRequest request)
	{
		isStarted = false;
		isCancelled = false;
		progressBytes = 0;
		totalBytes = 0;
		createdTime = System.currentTimeMillis();
		this.request = request;
	}

	protected final void onSuccess()
	{
		if (request.type == ImageType.IMAGE_MESSAGE)
		{
			// The message is reloaded and announced only when the status update changed at least
			// one row.
			if (ChatBo.updateMessageStatus(Long.valueOf(request.messageId), null, SendState.COMPLETE_UPLOAD, null,
					false) > 0)
			{
				ChatMessage message = ChatBo.getMessage(Long.valueOf(request.messageId));
				ChatBo.notifyMessageUpdated(ApplicationHolder.getApplication(), message);
			}
		}

		OBSBroadcastManager.sendUploadSucceeded(request.key);
	}

	protected final void onError()
	{
		if (request.type == ImageType.IMAGE_MESSAGE)
		{
			// Failure sets UPLOAD_ERROR with FAR_FUTURE_DATE; no message-updated notification is
			// sent on this path.
			ChatBo.updateMessageStatus(Long.valueOf(request.messageId), null, SendState.UPLOAD_ERROR,
					ChatBo.FAR_FUTURE_DATE, true);
		}

		OBSBroadcastManager.sendUploadFailed(request.key, null);
	}

	@Override
	public final boolean isCancelled()
	{
		return isCancelled;
	}

	@Override
	public final String getCancelReason()
	{
		// No reason is ever given, so a CancelledException built from this check carries null.
		return null;
	}

	@Override
	public final void onProgress(long progress, long totalSize)
	{
		// Each call overwrites the stored values and broadcasts at once.
		progressBytes = progress;
		totalBytes = totalSize;

		if (isStarted)
		{
			OBSBroadcastManager.sendUploadProgress(request.key, ProgressStatus.STARTED, progressBytes, totalBytes);
		} else
		{
			OBSBroadcastManager.sendUploadProgress(request.key, ProgressStatus.NOT_STARTED, progressBytes, totalBytes);
		}
	}
}
