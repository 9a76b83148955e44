/*
 * Runs one queued upload and settles its pending entry in the ObsUploadQueue. It first honours an
 * early cancel, then marks the callback started. Images are converted from the URI to a file and
 * uploaded; video, audio and file objects are uploaded straight from the URI. It then logs timing
 * under a scheme-less key and copies the uploaded file to the request's local path. Each exit,
 * whether success, cancel or error, removes the request key from pendingUploads and, when a
 * callback exists, broadcasts the result. A failed local copy is only logged, and the upload still
 * counts as a success.
 */
package jp.quatenex.line.barato.obs.service;

import android.net.Uri;
import android.util.Log;

import java.io.File;

import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.OBSBroadcastManager;
import jp.quatenex.line.barato.obs.UriImageExporter;
import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsRequest;

import unnamed.ApiTimeTracker;
import unnamed.ChatBo;
import unnamed.FileSaver;
import unnamed.MessageType;
import unnamed.StringUtils;

final class UploadWorker implements Runnable
{
	final ObsUploadQueue service;
	private final OBSUploadRequest request;
	private final UploadCallback callback;
	private final boolean hasCallback;
	private final boolean hasCallbackListener;

	public UploadWorker(ObsUploadQueue service, OBSUploadRequest request,
			UploadCallback callback)
	{
		this.service = service;
		this.request = request;
		this.callback = callback;
		hasCallback = this.callback != null;
		hasCallbackListener = hasCallback;
	}

	@Override
	public final void run()
	{
		// A request cancelled before it starts is dropped without touching the network.
		if (hasCallbackListener && callback.isCancelled())
		{
			service.pendingUploads.remove(request.key);
			if (hasCallback)
			{
				callback.onError();
			}

			return;
		}
		try
		{
			// From here on, progress broadcasts report STARTED.
			callback.isStarted = true;
			callback.startTime = System.currentTimeMillis();

			String trendsKey = request.key.replaceFirst("(http|https)://", "");
			// Every type other than video, audio and file goes down the image path.
			boolean isImage = request.type != ImageType.VIDEO_MESSAGE
					&& request.type != ImageType.AUDIO_MESSAGE
					&& request.type != ImageType.FILE_MESSAGE;
			MessageType messageType;
			File file;

			if (isImage)
			{
				messageType = MessageType.IMAGE;
				ApiTimeTracker.getInstance().markSendStart(trendsKey);

				// The converted file is both the upload source and the source of the later local
				// copy.
				file = UriImageExporter.convertUriToFile(request.uri);

				OBSUploader.uploadFile(request.key,
						file,
						callback.request.isCompressed() ? callback : null, callback);
			}
			else
			{
				ObjectType objectType;
				// Maps each non-image type to the object type for the upload request and the
				// message type for the timing log.
				switch (request.type)
				{
					case VIDEO_MESSAGE:
					{
						objectType = ObjectType.OBJECTTYPE_VIDEO;
						messageType = MessageType.VIDEO;
						break;
					}
					case AUDIO_MESSAGE:
					{
						objectType = ObjectType.OBJECTTYPE_AUDIO;
						messageType = MessageType.AUDIO;
						break;
					}
					case FILE_MESSAGE:
					{
						objectType = ObjectType.OBJECTTYPE_FILE;
						messageType = MessageType.FILE;
						break;
					}

					default:
					{
						objectType = ObjectType.OBJECTTYPE_IMAGE;
						messageType = MessageType.IMAGE;
					}

				}

				ApiTimeTracker.getInstance().markSendStart(trendsKey);

				Uri messageUri = request.uri;

				OBSUploader.uploadUri(request.key,
						messageUri,
						new ObsRequest(request.objectId, objectType),
						callback.request.isCompressed() ? callback : null, callback);

				// The File is built from the URI path for the size log and the local copy.
				file = new File(messageUri.getPath());
			}

			// Reached only after the upload call returns without an exception, so the elapsed time
			// covers the whole transfer.
			ApiTimeTracker.getInstance().logSendElapsed(messageType, trendsKey,
					file.length());

			try
			{
				if (StringUtils.isNotEmpty(request.localPath))
				{
					FileSaver.copyFile(file, new File(request.localPath));
				}
			}
			catch (Exception e)
			{
				// A copy failure is logged and swallowed; the finally block still reports success.
				Log.w("OBSUploadQueue", "failed copy uploaded data.", e);
			}
			finally
			{
				service.pendingUploads.remove(request.key);
				if (hasCallback)
				{
					callback.onSuccess();
				}
			}
		}
		catch (CancelledException e)
		{
			// Cancellation during the upload is reported through onError, which broadcasts a
			// failure with no exception.
			service.pendingUploads.remove(request.key);
			if (hasCallback)
			{
				callback.onError();
			}
		}
		catch (Exception e)
		{
			// Any other failure repeats onError's work inline but passes the exception to
			// sendUploadFailed, so listeners see the cause.
			service.pendingUploads.remove(request.key);
			if (hasCallback)
			{
				UploadCallback uploadCallback = callback;
				// Only chat image messages have a stored status to mark as UPLOAD_ERROR.
				if (uploadCallback.request.type == ImageType.IMAGE_MESSAGE)
				{
					ChatBo.updateMessageStatus(Long.valueOf(uploadCallback.request.messageId), null,
							SendState.UPLOAD_ERROR, ChatBo.FAR_FUTURE_DATE, true);
				}

				OBSBroadcastManager.sendUploadFailed(uploadCallback.request.key, e);
			}
		}
	}
}
