/*
 * Runs one media upload per chat message and reports its progress to listeners. startTransfer
 * builds a MessageMediaUploadTask for the content type, registers it in tasks under the message id
 * and hands it to the executor; while running, the task's uploader writes progress pairs into
 * models and calls notifyProgress. When the task's run ends, it clears both entries for its
 * message. Any listener hears every chat, because all listeners are kept under one fixed key. A
 * task that cannot be built marks the message FAILED and calls notifyFailed.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.LongPair;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class MediaTransferManager {

	/**
	 * Shared with the tasks, which write message states and read messages through this reference.
	 */
	static ChatBo chatRepository = new ChatBo();

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built manager; a second
	 * null check inside the lock stops two threads from each creating one.
	 */
	private static volatile MediaTransferManager instance;

	public static MediaTransferManager getInstance() {
		if (instance == null) {
			synchronized (MediaTransferManager.class) {
				if (instance == null) {
					instance = new MediaTransferManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Every listener is added and looked up under the single key "dummyChatId", so the chat id
	 * plays no part in who is notified.
	 */
	private final ListValueMap listeners;

	private ExecutorService executor;

	private MediaTransferManager() {
		MediaTransferManager.class.getSimpleName();
		// Every task from startTransfer is queued on this one executor.
		this.executor = ThreadPoolManager.newSerialExecutorLegacy();
		this.tasks = new ConcurrentHashMap<Long, MessageMediaUploadTask>();
		this.models = new ConcurrentHashMap<Long, LongPair>();
		this.listeners = new ListValueMap(false);
	}

	/**
	 * Message id to its registered task; an entry stays from startTransfer until that task's run
	 * finishes.
	 */
	final Map tasks;
	/**
	 * Message id to its latest progress pair; entries are removed when the task ends or is
	 * replaced.
	 */
	Map models;

	public final void startTransfer(Context context,
			String chatId, Long messageId,
			String fileName, ContentType contentType,
			OBSCopyInfo copyInfo, boolean timestamped) {
		startTransfer(context, chatId, messageId,
				fileName, contentType, copyInfo,
				timestamped, 0L);
	}

	/**
	 * startOffset is used only by the audio branch; the other content types always start at 0.
	 */
	public final void startTransfer(Context context,
			String chatId, Long messageId,
			String fileName, ContentType contentType,
			OBSCopyInfo copyInfo, boolean timestamped,
			long startOffset) {
		// A null chat or message id ignores the call, because both are needed as map keys and for
		// file paths.
		if ((chatId == null) || (messageId == null)) {
			return;
		}
		MessageMediaUploadTask task = (MessageMediaUploadTask) this.tasks
				.get(messageId);
		// A finished task left in the map counts as absent, so a new upload may replace it below.
		if ((task == null) || (task.done)) {
			task = null;
		}
		if (task != null) {
			// an unfinished task for this message already exists; keep it
			task.pause();
			return;
		}
		try {
			if (contentType == ContentType.IMAGE) {
				// Private chats read the PRIVATE image variant and others the FULL one.
				File imageFile = ImageFileManager.getImageFile(chatId,
						messageId,
						ChatSummary.isPrivate(chatId) ? ImageType.PRIVATE
								: ImageType.FULL);
				// The file length is cast to int, so the size in the request is correct only for
				// files under 2^31 bytes.
				UploadRequest imageRequest = new UploadRequest(
						(int) imageFile.length(), copyInfo);
				task = new MessageMediaUploadTask(this,
						context, chatId, messageId,
						fileName, imageRequest, imageFile,
						timestamped);
			} else if (contentType == ContentType.VIDEO) {
				ChatMessage message = ChatBo.getMessage(messageId);
				// A video with a local path is uploaded from that file; one without it is sent
				// only as a copy of existing server media, and only when copyInfo says VIDEO.
				if (StringUtils.isNotEmpty(message.getLocalPath())) {
					Uri uri = Uri.parse(message.getLocalPath());
					String path = MovieInfoUtils.getFilePath(context, uri);
					boolean deleteAfterUpload = false;
					// If the uri gives no local path, or gives an http or https one, the path
					// comes from ImageFileManager instead, and that file is marked for deletion
					// after the upload.
					if ((path == null) || (path.startsWith("http://"))
							|| (path.startsWith("https://"))) {
						path = ImageFileManager.getImageFilePath(uri);
						deleteAfterUpload = true;
					}
					File videoFile = new File(path);
					int level = ApplicationHolder.getApplication().getCounter();
					java.util.Map metadata = MovieInfoUtils.queryVideoInfo(context, uri);
					long length = MovieInfoUtils.getLength(metadata);
					// The flag needs both conditions and is passed as the task's resumable
					// argument: a length of 20000 with a counter of 2 gives true, while a length
					// of 30500 or a counter of 3 gives false.
					boolean isMedium = (length < 30500L) && (level < 3);

					int size = (int) videoFile.length();
					UploadRequest videoRequest = new UploadRequest(
							size, copyInfo);
					task = new MessageMediaUploadTask(
							this, context,
							chatId, messageId,
							fileName, videoRequest,
							videoFile, contentType, deleteAfterUpload,
							timestamped, isMedium);
				} else if ((copyInfo != null)
						&& (copyInfo.mediaType == MediaType.VIDEO)) {
					// No local file and size 0: only copyInfo describes what to upload.
					task = new MessageMediaUploadTask(
							this, context,
							chatId, messageId,
							fileName,
							new UploadRequest(0, copyInfo),
							null, contentType, false,
							timestamped, false);
				}
			} else if (contentType == ContentType.AUDIO) {
				String path = VoiceFileManager.getVoicePath(
						chatId, messageId.longValue());
				File audioFile = new File(path);
				UploadRequest audioRequest = new UploadRequest(
						(int) audioFile.length(), copyInfo);
				task = new MessageMediaUploadTask(
						this, context,
						chatId, messageId,
						fileName, audioRequest,
						audioFile, contentType, false,
						timestamped, startOffset, false);
			} else if ((contentType == ContentType.FILE)
					&& (copyInfo != null)) {
				File file = ChatDirectoryUtils.getFile(chatId,
						messageId.longValue(), copyInfo.fileName);

				// A missing local file is passed as null.
				if (!file.exists()) {
					file = null;
				}
				task = new MessageMediaUploadTask(this,
						context, chatId, messageId,
						fileName, new UploadRequest(0,
								copyInfo), file, timestamped);
				// That constructor always sets IMAGE, so the type is overwritten here.
				task.type = contentType;
			}
		} catch (Exception e) {
			// Any exception while building marks the message FAILED and tells listeners, and
			// nothing is queued.
			ChatBo.updateMessageStatus(messageId, fileName,
					SendState.FAILED, ChatBo.FAR_FUTURE_DATE,
					true);
			notifyFailed(chatId);
			task = null;
		}
		if (task != null) {
			MessageMediaUploadTask previousTask = (MessageMediaUploadTask) this.tasks
					.get(messageId);
			// Only a finished task can be here, since a live one returned earlier; its stale
			// progress is dropped along with it.
			if (previousTask != null) {
				this.tasks.remove(messageId);
				this.models.remove(messageId);
			}
			this.tasks.put(messageId, task);
			this.executor.execute(task);
		}
	}

	/**
	 * Does nothing when no task is registered for the message.
	 */
	public final void cancelTransfer(Long messageId) {
		MessageMediaUploadTask task = (MessageMediaUploadTask) this.tasks
				.get(messageId);
		if (task != null) {
			task.cancel();
		}
	}

	/**
	 * True from registration until the task's run finishes, whether or not the upload has started.
	 */
	public final boolean isTransferring(Long messageId) {
		MessageMediaUploadTask task = (MessageMediaUploadTask) this.tasks
				.get(messageId);
		return (task != null);
	}

	public final void removeTask(Long messageId) {
		this.tasks.remove(messageId);
	}

	public final LongPair getModel(Long messageId) {
		return (LongPair) this.models.get(messageId);
	}

	public final void addListener(TransferListener listener) {
		this.listeners.addValue("dummyChatId", listener);
	}

	public final void removeListener(TransferListener listener) {
		this.listeners.removeValue(listener);
	}

	/**
	 * An exception from one listener is swallowed, so the remaining listeners are still called.
	 */
	final void notifyProgress(String chatId, Long messageId,
			long current, long total) {
		List list = this.listeners.getValues("dummyChatId");
		if (list != null) {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				TransferListener listener = (TransferListener) iterator
						.next();
				try {
					listener.onProgress(chatId,
							messageId, current, total);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Gets only the chat id, so listeners cannot tell which message in it failed.
	 */
	final void notifyFailed(String chatId) {
		List list = this.listeners.getValues("dummyChatId");
		if (list != null) {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				TransferListener listener = (TransferListener) iterator
						.next();
				try {
					listener.onFailed(chatId);
				} catch (Exception e) {
				}
			}
		}
	}
}
