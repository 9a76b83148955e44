/*
 * Carries one message's upload from the manager's executor to the final message state. run maps
 * the content type to an object type, calls the uploader, then records COMPLETE_UPLOAD or
 * UPLOAD_ERROR and, in every case, clears the message's progress and registration in the manager.
 * cancel may run on another thread; it and run share the task's lock around the done flag so an
 * error state is not written after completion. An error state from run is written only while this
 * task is still the one registered for the message.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Date;

import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.obs.net.ObjectType;

/**
 * Uploads one message's media. The first constructor always builds an image uploader with type
 * IMAGE, while the others use MediaUploadCallback with the given type.
 */
final class MessageMediaUploadTask
		implements Runnable {

	/**
	 * Set once run has recorded a result; startTransfer treats a task with this set as
	 * replaceable, and cancel writes no error state once it is set.
	 */
	public boolean done;
	private final Context context;
	private final String chatId;
	private final Long messageId;
	private final String fileName;
	private final UploadRequest info;
	private final MediaUploader request;

	ContentType type;
	private final boolean timestamped;
	private File file;
	/**
	 * True only when the file is a temporary copy that must be removed after the upload or on
	 * cancel.
	 */
	private boolean deleteOnFinish;
	private final long startOffset;
	private boolean resumable;
	final MediaTransferManager manager;

	public MessageMediaUploadTask(
			MediaTransferManager manager,
			Context context, String chatId, Long messageId,
			String fileName, UploadRequest info,
			File file, boolean timestamped) {
		this.manager = manager;
		this.deleteOnFinish = false;
		this.resumable = false;
		done = false;

		this.context = context;
		this.chatId = chatId;
		this.messageId = messageId;
		this.fileName = fileName;
		this.info = info;
		// The access token and the upload URL are read once, when the task is built, not when it
		// runs.
		this.request = new ImageUploadCallback(
				this,
				context,
				AccountManager.getInstance().getAccessToken(),
				ImageUrls.getTalkUploadUrlWithMode(
						ChatSummary.isPrivate(chatId), fileName),
				manager, messageId, chatId);
		this.type = ContentType.IMAGE;
		this.file = file;
		this.timestamped = timestamped;
		this.startOffset = 0L;
	}

	public MessageMediaUploadTask(MediaTransferManager manager,
			Context context, String chatId, Long messageId,
			String fileName, UploadRequest info,
			File file, ContentType type,
			boolean deleteOnFinish, boolean timestamped, boolean resumable) {
		this(manager, context, chatId, messageId,
				fileName, info, file,
				type, deleteOnFinish, timestamped, 0L, resumable);
	}

	public MessageMediaUploadTask(MediaTransferManager manager,
			Context context, String chatId, Long messageId,
			String fileName, UploadRequest info,
			File file, ContentType type,
			boolean deleteOnFinish, boolean timestamped, long startOffset,
			boolean resumable) {
		// These defaults are overwritten below from the arguments.
		this.manager = manager;
		this.deleteOnFinish = false;
		this.resumable = false;
		done = false;

		this.context = context;
		this.chatId = chatId;
		this.messageId = messageId;
		this.fileName = fileName;
		this.info = info;
		this.request = new MediaUploadCallback(this, context,
				AccountManager.getInstance().getAccessToken(), ImageUrls
						.getTalkUploadUrlWithMode(
								ChatSummary.isPrivate(chatId),
								fileName),
				manager, messageId, chatId);

		this.type = type;
		this.file = file;
		this.deleteOnFinish = deleteOnFinish;
		this.timestamped = timestamped;
		this.startOffset = startOffset;
		this.resumable = resumable;
	}

	@Override
	public final void run() {
		ObjectType objectType;
		try {
			// A task cancelled before it runs writes UPLOAD_ERROR only if it is still the
			// registered task for the message, so it does not overwrite the state of a newer
			// upload.
			if (this.request.isCancelled()) {
				MessageMediaUploadTask currentTask = (MessageMediaUploadTask) this.manager.tasks
						.get(this.messageId);

				if (currentTask.equals(this)) {
					MediaTransferManager
							.chatRepository
							.updateMessageStatus(
									this.messageId,
									this.fileName,
									SendState.UPLOAD_ERROR,
									ChatBo.FAR_FUTURE_DATE,
									true);
					this.manager.models.remove(this.messageId);
				}
				return;
			}
			if (done) {
				return;
			}

			System.currentTimeMillis();
			// Any type other than VIDEO, AUDIO or FILE is uploaded as an image.
			switch (this.type) {
			case VIDEO:
				objectType = ObjectType.OBJECTTYPE_VIDEO;
				break;
			case AUDIO:
				objectType = ObjectType.OBJECTTYPE_AUDIO;
				break;
			case FILE:
				objectType = ObjectType.OBJECTTYPE_FILE;
				break;
			default:
				objectType = ObjectType.OBJECTTYPE_IMAGE;
			}

			UploadResult result = this.request
					.uploadFile(
							this.info,
							this.file, this.fileName,
							objectType, this.timestamped, this.chatId,
							this.messageId, this.startOffset, this.resumable);

			// Holds the same lock as cancel, so the final status and done are set together and a
			// concurrent cancel sees either no result or a finished task.
			synchronized (this) {
				if ((result != null)
						&& (result.getStatus() == UploadStatus.SUCCESS)) {
					Date now = new Date(System.currentTimeMillis());
					// Untimestamped messages get no sent date, but the current time is still
					// passed as the last argument.
					Date sentDate = this.timestamped ? now : null;

					MediaTransferManager
							.chatRepository
							.updateMessageStatus(
									this.messageId,
									this.fileName,
									SendState.COMPLETE_UPLOAD,
									sentDate, true,
									now);

					ChatMessage message = MediaTransferManager.chatRepository
							.getMessage(
									this.messageId);

					MediaTransferManager
					.chatRepository
							.notifyMessageUpdated(
									this.context,
									message);
				} else {
					// A failed or null result is reported only while this task is still registered
					// for the message.
					MessageMediaUploadTask currentTask = (MessageMediaUploadTask) this.manager.tasks
							.get(this.messageId);
					if ((currentTask != null) && (currentTask.equals(this))) {
						MediaTransferManager
								.chatRepository
								.updateMessageStatus(
										this.messageId,
										this.fileName,
										SendState.UPLOAD_ERROR,
										ChatBo.FAR_FUTURE_DATE,
										true);
					}
				}
				this.done = true;
			}
			this.manager.notifyFailed(this.chatId);
			this.deleteTempFile();
			return;
		} catch (Exception e) {
			MediaTransferManager
					.chatRepository
					.updateMessageStatus(
							this.messageId,
							this.fileName,
							SendState.UPLOAD_ERROR,
							ChatBo.FAR_FUTURE_DATE,
							true);

			this.done = true;

			this.manager.notifyFailed(this.chatId);

		} finally {
			this.manager.models.remove(this.messageId);
			this.manager.removeTask(this.messageId);
		}
	}

	/**
	 * Stops the uploader first, then writes UPLOAD_ERROR only if run has not yet recorded a
	 * result, and removes any temporary file.
	 */
	protected final void cancel() {
		this.request.cancel();
		synchronized (this) {
			if (!this.done) {
				MediaTransferManager
						.chatRepository
						.updateMessageStatus(
								this.messageId,
								this.fileName,
								SendState.UPLOAD_ERROR,
								ChatBo.FAR_FUTURE_DATE,
								true);
			}
		}
		this.deleteTempFile();
	}

	/**
	 * Called by startTransfer when a live task already exists for the message, instead of queuing
	 * a second one.
	 */
	protected final void pause() {
		this.request.resetCancel();
	}

	/**
	 * Deletes only temporary files, such as a video fetched for a remote uri, and only when the
	 * file exists.
	 */
	private void deleteTempFile() {
		if ((!this.deleteOnFinish) || (this.file == null) || (!this.file.exists())) {
			return;
		}
		this.file.delete();
	}
}
