/*
 * Sends one local chat message to the server and reconciles the local copy with whichever of two
 * answers arrives: the direct response, handled by SendMessageCallback, or a later server
 * operation passed to receive. execute2 builds a Message3 and adds retry parameters from the
 * second attempt on. For private chats it encrypts the message and reuses the cached encrypted
 * message and image data on retries. onCancel and the callback's error path store an error code,
 * network type and server time that the next execute2 reports. Both answer paths meet in
 * applySendResult, where a SendSession's two locks decide which path writes the result.
 */
package unnamed;

import android.util.Pair;
import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryHelper;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryUpdater;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.service.MessageExtras;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.model.SendState;



public class SendMessageTask2 extends RequestReceiveOperation {
	
	/**
	 * Local file path given by the caller; when null, execute2 looks one up by chat id.
	 */
	private final String localPath;
	
	private final ChatHistoryDao mediaCache = new ChatHistoryDao();
	
	private final ChatBo messageStore = new ChatBo();
	
	/**
	 * Network type name from refreshSessionId, sent as retry parameter n.
	 */
	private String sessionId;
	
	/**
	 * Short failure code from setErrorFrom, or "s", sent as retry parameter e.
	 */
	private String errorCode;
	
	/**
	 * Set once a response or server operation has completed the send; execute2 then skips sending.
	 */
	private AtomicBoolean cancelled = new AtomicBoolean(false);
	
	/**
	 * For private chats, the first successfully encrypted message is kept and resent unchanged on
	 * retries.
	 */
	private Message3 cachedMessage;
	
	final ChatMessage message;
	
	/**
	 * Session shared with the receive path for this message id; null for the no-argument instance.
	 */
	final SendSession sendLock;
	
	/**
	 * Number of sends handed to AccountManager; once above zero it turns on the retry parameters
	 * and is sent as r.
	 */
	private int sentCount;
	
	/**
	 * Server time in seconds at the last cancel or non-service error; sent as p when above zero.
	 */
	int partNumber;
	
	public SendMessageTask2(ChatMessage message, ResultCallback4 listener) {
		this(message, null, listener);
	}

	public SendMessageTask2(ChatMessage message, String localFilePath,
			ResultCallback4 listener) {
		// The request sequence and the session both come from the message id; receive also treats
		// an operation's reqSeq as a message id.
		super(message.getId().intValue(), listener);
		this.message = message;
		this.localPath = localFilePath;
		this.sendLock = SendSessionManager.getInstance().getSession(message.getId().intValue(), message.getId().longValue());
	}
	
	/**
	 * Instance with no message, session or path; receive then works from the operation, and
	 * applySendResult loads the message by the session's id.
	 */
	public SendMessageTask2() {
		super(OperationType.SEND_MESSAGE, false);
		this.message = null;
		this.localPath = null;
		this.sendLock = null;
	}
	
	public final ChatMessage getMessage() {
		return message;
	}
	
	public final void markCancelled() {
		cancelled.set(true);
	}
	
	public final boolean isCancelled() {
		return cancelled.get();
	}
	
	/**
	 * Keyed by message id. It holds the private chat image byte arrays and their digest, so a retry
	 * reuses them. SendMessageCallback removes the entry after a private chat media send is handled.
	 */
	static Map pairCache;
	
	static {
		SendMessageTask2.pairCache = new java.util.concurrent.ConcurrentHashMap();
	}
	
	@Override
	protected final void execute2(final int requestId) {
		// A response or server operation has already completed this send, so the skipped retry
		// counts as a success.
		if (this.cancelled.get()) {
			if (OperationMonitor.isEnabled()) {
				OperationMonitor.getInstance().record(true, this.message.getId());
			}
			return;
		}
		final LineApplication application = ApplicationHolder.getApplication();
		final Buddy chatInfo = ContactDao.getContactById(DatabaseManager.getReadable(DbType.MAIN),this.message.getTo());
		// Sending to a blocked recipient ends the run with a RuntimeException; the FAILED status
		// is written only when OperationMonitor is enabled.
		if (chatInfo != null && (chatInfo.getStatus().equals(BuddyStatus.BLOCKED) || chatInfo.getStatus().equals(BuddyStatus.BLOCKED_RECOMMENDED))) {
			if (OperationMonitor.isEnabled()) {
				updateStatus(this.message, SendState.FAILED, false);
				OperationMonitor.getInstance().record(false, this.message.getId());
			}
			throw new RuntimeException("blocked.");
		}
		final String chatId = this.message.getChatId();
		// The chat screen is told a message is being sent from the path only when the app is in
		// the foreground and the launch matches this chat.
		if (application != null && application.isForeground() && application.matchesLaunch(chatId)) {
			String localPath;
			if (this.localPath != null) {
				localPath = this.localPath;
			} else {
				localPath = ChatHistoryDao.findLocalPath(chatId);
			}
			if (localPath != null) {
				ChatHistoryHelper.getInstance();
				ChatHistoryHelper.onMessageSending(chatId, localPath);
			}
		}
		// Snapshot the retry state before refreshSessionId below changes it, so n reports the
		// network type stored by the previous run or failure.
		final int sentCount = this.sentCount;
		final String sessionId = this.sessionId;
		final int partNumber = this.partNumber;
		final String errorCode = this.errorCode;
		Map<String, String> params = null;
		// The first send carries no parameters. Example: on a third attempt after a timeout, r is
		// "2", e is "t" and p is the server seconds stored by onCancel.
		if (sentCount > 0) {
			params = new HashMap<>();
			params.put("r",String.valueOf(sentCount));
			final String deviceId = DeviceInfo.getHashedDeviceId(ApplicationHolder.getContext());
			if (StringUtils.isNotEmpty(deviceId)) {
				params.put("s", deviceId);
			}
			if (StringUtils.isNotEmpty(sessionId)) {
				params.put("n", sessionId);
			}
			if (partNumber > 0) {
				params.put("p", String.valueOf(partNumber));
			}
			if (StringUtils.isNotEmpty(errorCode)) {
				params.put("e", errorCode);
			}
		}
		this.refreshSessionId();
		File file = null;
		String fingerPrint = null;
		byte[][] array;
		// Private chat images need two byte arrays and a digest for encryption. Caching them per message
		// id keeps the digest the same across retries.
		if (ChatUtils.isPrivateChat(chatId) && this.message.getContentType() == ContentType.IMAGE) {
			array = new byte[2][];
			try {
				// Class-wide lock, so two tasks never delete, create or cache private image files
				// at the same time.
				synchronized (SendMessageTask2.class) {
					final File full = ImageFileManager.getImageFileForType(chatId,this.message.getId(),ImageType.FULL);
					file = ImageFileManager.getImageFileForType(chatId,this.message.getId(),ImageType.PRIVATE);
					if (file != null && file.exists()) {
						// pairCache is read only while the PRIVATE file still exists; otherwise
						// the arrays are rebuilt.
						final Pair cachedPair = (Pair) SendMessageTask2.pairCache.get(this.message.getId());
						if (cachedPair != null) {
							array = (byte[][]) cachedPair.first;
							fingerPrint = (String) cachedPair.second;
						}
					}
					// If either array is missing, there is no usable entry. The stale PRIVATE file
					// is removed before encryptFileAndHash gets the FULL and PRIVATE files.
					if (array[0] == null || array[1] == null) {
						if (file != null && file.exists()) {
							file.delete();
						}
						fingerPrint = FingerprintHelper.encryptFileAndHash(array,
								full, file);
						SendMessageTask2.pairCache.put(this.message.getId(),
								new Pair<>(array, fingerPrint));
					}
				}
			} catch (Exception ex) {
				if (file != null && file.exists()) {
					file.delete();
				}
			}
		} else {
			array = null;
		}
		Message3 message2 = buildMessage(array, fingerPrint);
		// buildMessage returns null only when private chat encryption throws.
		if (message2 == null) {
			updateStatus(this.message, SendState.FAILED, false);
			if (OperationMonitor.isEnabled()) {
				OperationMonitor.getInstance().record(false, this.message.getId());
			}
		} else {
			// Counted before the request goes out, so the next run adds retry parameters even if
			// this one never gets an answer.
			++this.sentCount;
			// Example: chat "c1" and message 42 give the key "c1:42".
			final String trackingKey = this.message.getChatId() + ":" + this.message.getId();
			final MessageTracker messageTracker = MessageTracker.getInstance();
			final MessageType trackingType = MessageType.TEXT;
			messageTracker.startTracking(trackingKey);
			AccountManager.getInstance().sendMessage(getReqSeq(),
					message2,
					params,
					new SendMessageCallback(this, trackingKey, message2));
		}
	}
	
	/**
	 * Called from SendMessageCallback on USER_NOT_STICKER_OWNER with the sticker ids of the failed
	 * message.
	 */
	static final void schedule(final long stickerId, final long packageId) {
		// Each call runs its own runnable with that call's ids.
		BackgroundExecutor.execute(new SendMessageTask2Runnable(stickerId,
				packageId));
	}

	/**
	 * Builds the Message3 for this attempt: in private chats from the cached encrypted copy once
	 * one exists, otherwise from the local message's text or location, content type and
	 * type-specific metadata.
	 */
	private final Message3 buildMessage(byte[][] array, String fingerPrint) {
		Message3 message = null;
		// Private chat resends reuse the already encrypted message instead of rebuilding it.
		if (ChatUtils.isPrivateChat(this.message.getChatId()) && this.cachedMessage != null) {
			message = this.cachedMessage;
		} else {
			String text = null;
			GeoLocation location = null;
			if (this.message.getLocation() != null) {
				final Location location2 = this.message.getLocation();
				// Coordinates are stored as integers times 10^6; movePointLeft(6) turns 35681236
				// into 35.681236. The place name becomes the message text.
				location = new GeoLocation(location2.name, location2.address, new BigDecimal(
						location2.point.latitudeE6).movePointLeft(6).doubleValue(),
						new BigDecimal(location2.point.longitudeE6).movePointLeft(6)
								.doubleValue(), location2.phone);
				text = location2.name;
			} else {
				text = this.message.getText();
			}
			final MessageExtras messageExtras = new MessageExtras(null);
			ContentType contentType;
			boolean hasContent;
			// With no content type the message is plain text, or an image with content when
			// hasImage is true.
			if (this.message.getContentType() == null) {
				contentType = ContentType.NONE;
				hasContent = false;
				if (this.message.hasImage()) {
					contentType = ContentType.IMAGE;
					hasContent = true;
				}
			} else {
				// hasContent stays false for every content type that is set, including IMAGE.
				hasContent = false;
				contentType = this.message.getContentType();
				switch (contentType) {
				case STICKER:
					final ChatHistoryParameters content = this.message.getContent();
					messageExtras.setStickerPackageId(content.getStickerPackageId());
					messageExtras.setStickerId(content.getStickerId());
					messageExtras.setStickerVersion(content.getStickerPackageVer());
					messageExtras.setStickerOption(content.getStickerOption());
					break;
				case CONTACT:
					final ChatHistoryParameters content2 = this.message.getContent();
					messageExtras.setMid(content2.getMid());
					messageExtras.setDisplayName(content2.getDisplayName());
					break;
				case AUDIO:
					messageExtras.setAudioLength(this.message.getContent().getAudioLength());
					break;
				case FILE:
					final ChatHistoryParameters content3 = this.message.getContent();
					messageExtras.setFileName(content3.getFileName());
					messageExtras.setFileSize(content3.getFileSize());
					break;
				default:
					break;
				}
			}
			// Only plain messages carry the emoticon version and the content extra.
			if (contentType == ContentType.NONE) {
				messageExtras.setEmtVersion(EmoticonVersion.of(text));
				final ChatHistoryParameters content4 = this.message.getContent();
				if (content4 != null) {
					messageExtras.setExtra(content4.getExtra());
				}
			}
			// The last argument is 1 (encrypted) for a private chat and 0 otherwise.
			message = new Message3(
					this.message.getFrom(),
					this.message.getTo(),
					null,
					null,
					text,
					location,
					hasContent,
					contentType,
					null,
					(byte) (ChatUtils.isPrivateChat(this.message.getChatId()) ? 1
							: 0));
			message.contentMetadata = messageExtras.getParams();
			if (ChatUtils.isPrivateChat(this.message.getChatId())) {
				// The timer defaults to 0 when there is no content. Only a successful encryption
				// fills cachedMessage, so a failed attempt is rebuilt on the next run.
				try {
					if (StringUtils.isNotEmpty(fingerPrint)) {
						messageExtras.getParams().put("obs-digest",fingerPrint);
					}
					final ChatHistoryParameters content5 = this.message.getContent();
					final long messageTimestamp = content5 != null ? content5.getTimer() : 0L;
					message = FingerprintHelper.encryptAndSign(message, this.message.getChatId(),
							array, messageTimestamp);
					this.cachedMessage = message;
				} catch (Exception ex) {
					message = null;
				}
			}
		}
		return message;
	}
	
	@Override
	protected final void onCancel() {
		boolean tryCancel;
		if (OperationMonitor.isEnabled()) {
			tryCancel = OperationMonitor.getInstance().tryCancel(this);
		} else {
			tryCancel = false;
		}
		if (!tryCancel) {
			updateStatus(this.message, SendState.FAILED, true);
		}
		this.setErrorFrom(new TimeoutException());
		this.refreshSessionId();
		this.partNumber = ServerTimeProvider.getInstance().getCurrentSeconds();
	}
	
	/**
	 * Returns ChatBo.updateMessageStatus's result. applySendResult notifies only when it is above zero.
	 */
	static int updateStatus(ChatMessage message, SendState state, boolean callerComplete) {
		return ChatBo.updateMessageStatus(message.getId(), message.getServerId(), state, message.getCreatedTime(), callerComplete);
	}
	
	/**
	 * Entry point for both answer paths. callerComplete true is the direct response: if
	 * tryLockResponse succeeds the result is applied, otherwise the session is only marked
	 * handled. false is a server operation: if tryLockReceive succeeds the session is marked
	 * handled and the result applied, otherwise it is marked skipped. Each lock is released in
	 * finally; with no session nothing happens.
	 */
	static void applySendResult(SendSession sendLock, Message3 msg3, ChatMessage message, boolean callerComplete) {
		if (sendLock != null) {
			if (callerComplete) {
				try {
					if (sendLock.tryLockResponse()) {
						applySendResult(sendLock, message, msg3, callerComplete);
					} else {
						sendLock.markHandled();
					}
				} finally {
					sendLock.unlockResponse();
				}
			} else {
				try {
					if (sendLock.tryLockReceive()) {
						sendLock.markHandled();
						applySendResult(sendLock, message, msg3, callerComplete);
					} else {
						sendLock.markSkipped();
					}
				} finally {
					sendLock.unlockReceive();
				}
			}						
		}
	}

	/**
	 * Stores the server id and raw message, loading the local message by the session's id when
	 * none is passed. Media goes to SENDING or WAITING_COMPLETE_UPLOAD, by copy info, and only on
	 * the response path; other messages become SENT and are announced when the status update
	 * returns above zero.
	 */
	private static void applySendResult(SendSession lock,
			ChatMessage message, Message3 msg3, boolean callerComplete) {
		final ChatMessage actualMessage = message == null ? ChatBo.getMessage(Long.valueOf(lock.getMessageId())) : message;
		actualMessage.setServerId(msg3.id);
		actualMessage.setRawMessage(msg3);
		if (isMediaMessage(msg3)) {
			if (callerComplete) {
				if (message.getObsCopyInfo() != null) {
					updateStatus(actualMessage, SendState.SENDING, false);
				} else {
					updateStatus(actualMessage, SendState.WAITING_COMPLETE_UPLOAD, false);
				}
			}
		} else if (updateStatus(actualMessage, SendState.SENT, false) > 0) {
			ChatBo.notifyMessageWith(ApplicationHolder.getApplication(), actualMessage, actualMessage.getServerId());
		}
	}

	/**
	 * True for AUDIO, FILE, IMAGE and VIDEO; false for a null or any other type.
	 */
	static boolean isMediaMessage(Message3 sentMessage) {
		final ContentType type = sentMessage.contentType;
		if (type != null) {
			switch (type) {
			case AUDIO:
			case FILE:
			case IMAGE:
			case VIDEO:
				return true;
			default:
				break;
			}
		}
		return false;
	}

	@Override
	protected final boolean receive(Operation op) throws ServiceException {
		boolean handled = false;
		ApplicationHolder.getApplication();
		final Message3 message = op.message;
		final int reqSeq = op.reqSeq;
		if (this.isRequestInstance()) {
			this.markCancelled();
			if (OperationMonitor.isEnabled()) {
				OperationMonitor.getInstance().record(true, reqSeq);
			}
		}
		ChatHistoryUpdater.getInstance().onMessageReceived(message.id, message.to);
		
		final SendSession sendLock = SendSessionManager.getInstance().findSession(reqSeq);
		if (sendLock != null) {
			applySendResult(sendLock, op.message, this.message, false);
		} else {
			final ChatMessage chatMessage2 = ChatBo.getMessage(Long.valueOf(reqSeq));
			final String serverId = message.id;
			if (chatMessage2 != null && (StringUtils.isEmpty(chatMessage2.getServerId()) || "0".equals(chatMessage2.getServerId()) || serverId.equals(chatMessage2.getServerId()))) {
				if (isAttachment(message)) {
					// Attachments pass a null state instead of SENT; the server id and time are
					// still written.
					ChatBo.updateMessageStatus(chatMessage2.getId(), message.id, (SendState) null, new Date(message.createdTime), false);
				} else {
					ChatBo.updateMessageStatus(chatMessage2.getId(), message.id, SendState.SENT, new Date(message.createdTime), false);
				}
			} else if (message.sessionId == 1) {
				return handled;
			} else {
				if (isAttachment(message)) {
					return true;
				}
				buildSentMessage(op);
			}
		}
		return true;
	}

	/**
	 * Rebuilds a local ChatMessage from the server's Message3 and saves it as SENT; returns null
	 * when there is no recipient. The content metadata is parsed into content parameters, and the
	 * content type picks the message category.
	 */
	private static ChatMessage buildSentMessage(Operation op)
			throws ServiceException {
		LineApplication application  = ApplicationHolder.getApplication();
		Message3 message = op.message;
		if (message.to == null) {
			return null;
		}
		boolean hasContent = false;
		ChatBo.getChatByType(message.to, message.toType, op.createdTime);
		ChatHistoryParameters content = ChatHistoryParameters.fromServiceMessage(new MessageExtras(message.contentMetadata), message.contentType);
		ContentType type = message.contentType;
		ChatMessageType source;
		
		if (type != null) {
			switch (type) {
				case STICKER:
					source = ChatMessageType.STICKER;
					StickerResource res = StickerResource.create
							(content.getStickerPackageId(), content.getStickerPackageVer(), content.getStickerId());
					try {
						final File file = StickerFiles.getImageFile(res);
						// A missing sticker image triggers a download of its package; an
						// ImageFileException ends the case with no download.
						if (file == null || !file.exists()) {
							StickerDownloader.download(content.getStickerPackageId(), content.getStickerPackageVer(), false, true);
						}
					} catch (ImageFileException ex) {
						break;
					}
					break;
				case IMAGE:
					source = ChatMessageType.MESSAGE;
					hasContent = true;
					break;
				case CALL:
					source = ChatMessageType.VOIP;
					break;
				case GROUPBOARD:
				case POSTNOTIFICATION:
					source = ChatMessageType.POSTNOTIFICATION;
					content.putAll(message.contentMetadata);
					break;
				case CHATEVENT:
					source = ChatMessageType.CHATEVENT;
					content.putAll(message.contentMetadata);
					break;
				default:
					source = ChatMessageType.MESSAGE;
					break;
			}
		} else {
			source = ChatMessageType.MESSAGE;
		}
		
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setCategory(source);
		chatMessage.setHasContent(hasContent);
		chatMessage.setContent(content);
		chatMessage.setServerId(message.id);
		chatMessage.setChatId(message.to);
		chatMessage.setToId(message.to);
		chatMessage.setFromId((String) null);
		chatMessage.setText(message.text);
		chatMessage.setRawMessage(message);
		chatMessage.setDate(new Date(message.deliveredTime));
		chatMessage.setContentType(message.contentType);
		chatMessage.setDeliveryState(SendState.SENT);
		GeoLocation geoLocation = message.location;
		if (geoLocation != null) {
			// Reverse of buildMessage: 35.681236 becomes 35681236, and intValue drops any digits
			// past six places.
			Location location = new Location(geoLocation.title, geoLocation.address,
					null, new GeoPoint2(new BigDecimal(geoLocation.latitude)
							.movePointRight(6).intValue(), new BigDecimal(
							geoLocation.longitude).movePointRight(6).intValue()));
			chatMessage.setLocation(location);
		}
		MessageStatus messageStatus = MessageStatus.SENT;
		ChatBo.saveMessage(application, chatMessage, chatMessage.getChatId(), messageStatus, false, false, true);
		return chatMessage;
	}

	/**
	 * Like isMediaMessage, but also counts EXTIMAGE and accepts a null message.
	 */
	private static boolean isAttachment(Message3 message) {
		if (message != null && message.contentType != null) {
			switch (message.contentType) {
				case AUDIO:
				case FILE:
				case IMAGE:
				case VIDEO:
				case EXTIMAGE:
					return true;
				default:
					break;
			}
		}
		return false;
	}

	/**
	 * A null network type keeps the previous value.
	 */
	final void refreshSessionId() {
		final String sessionId = NetworkTypeHelper.getNetworkTypeName();
		if (sessionId != null) {
			this.sessionId = sessionId;
		}
	}
	
	/**
	 * Example codes: TimeoutException gives "t", TException gives "TE", IOException gives "IO", and
	 * OutOfMemoryError gives "EOutOfMemoryError".
	 */
	final void setErrorFrom(Throwable ex) {
		if (ex instanceof TimeoutException) {
			this.errorCode = "t";
		} else if (ex instanceof TException) {
			this.errorCode = "TE";
		} else {
			// For example, NullPointerException gives "NullPointer".
			String s = ex.getClass().getSimpleName();
			if (s.endsWith("Exception")) {
				s = s.substring(0, s.length() - "Exception".length());
			} else {
				s = "E" + s;
			}
			this.errorCode = s;
		}
	}
	
	public final void markSucceeded() {
		// Code "s", which a later attempt would send as parameter e.
		this.errorCode = "s";
	}
}
