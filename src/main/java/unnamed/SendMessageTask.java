/*
 * Builds and sends one outgoing chat message on whatever thread runs it. run calls onStart, then
 * takes one of two paths. A resend of stored media that already has a server id only restarts that
 * media transfer. Otherwise createMessage builds a ChatMessage from the content fields for
 * sendType, uploadMedia stores it with its local media files, and the message either goes to
 * MediaTransferManager for upload or is wrapped in SendMessageTask2 and queued or executed. The
 * content fields are package-private and none is set by the constructor, so they must hold the
 * values sendType needs before run. Any exception ends in callback.onError.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.chathistory.TimerDialogHelper;
import jp.quatenex.line.barato.activity.chathistory.ImageResizeException;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;



public final class SendMessageTask implements Runnable {
	private static final ChatBo messageService = new ChatBo();

	private final String chatMid;
	private final SendType sendType;
	private final SendMessageListener callback;

	/**
	 * If non-null before run, createMessage is skipped and this message is sent as is.
	 * createMessage also assigns the draft it builds here.
	 */
	ChatMessage message;

	// 送信時に共通で使う情報
	long audioDuration;
	/**
	 * Id of the stored message to resend. Only read when sendType is RESEND.
	 */
	Long messageId;
	/**
	 * When non-null, SendMessageTask2 is built with this target as well.
	 */
	String sendTarget;

	// コンテントが持つそれぞれの情報
	String text;

	Location location;

	/**
	 * Source bitmap, only used for IMAGE_BY_BITMAP.
	 */
	Bitmap bitmap;
	/**
	 * Content source for image, movie, voice and file sends. An image from MediaStore's external
	 * images gets its thumbnail from the system.
	 */
	Uri imageUri;
	/**
	 * Only used by IMAGE_BY_CAMERA when saving the image.
	 */
	long mediaId;
	/**
	 * Describes OBS-copied content. The OBSCOPY and FILE types read its fields, and its presence
	 * also changes the status set after upload starts.
	 */
	OBSCopyInfo obsCopyInfo;

	String contactName;
	String contactPhone;

	StickerInfo sticker;

	SendMessageTask(final SendType sendType, final String chatMid, final SendMessageListener callback) {
		this.sendType = sendType;
		this.chatMid = chatMid;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			// 送信開始
			if (callback != null) callback.onStart();

			SendState beforeUpdateStatus;
			// Chooses the status written after a media transfer starts: SENDING for OBS copies,
			// otherwise waiting for the upload to complete.
			if (this.obsCopyInfo != null) {
				// obsCopyの場合 送信中に更新
				beforeUpdateStatus = SendState.SENDING;
			} else {
				// 他の場合、画像送信が終わるまでは送達完了にしない
				beforeUpdateStatus = SendState.WAITING_COMPLETE_UPLOAD;
			}

			ChatMessage msgTmp = null;
			boolean isTalkUp = false;

			// A missing stored message throws, and the catch below reports it through onError.
			// Audio length is taken from the stored content so the transfer gets it.
			if (sendType == SendType.RESEND) {
				msgTmp = ChatBo.getMessage(messageId);
				if (msgTmp == null) throw new IllegalArgumentException("message is null.(messageId=" + messageId + ")");
				ContentType ct = msgTmp.getContentType();

				if (ct == ContentType.AUDIO) {
					audioDuration = msgTmp.getContent().getAudioLength();
				}

				// Media that already has a server id only needs its transfer restarted, not a new
				// message.
				if (StringUtils.isNotEmpty(msgTmp.getServerId())
						&& (ct == ContentType.VIDEO || ct == ContentType.AUDIO || ct == ContentType.IMAGE)) {
					isTalkUp = true;
				}
			}

			LineApplication app = ApplicationHolder.getApplication();

			// talkup
			if (isTalkUp) {
				OBSCopyInfo obsCopyInfo = msgTmp.getObsCopyInfo();
				ContentType ctMsgTmp = msgTmp.getContentType();
				boolean uploadMsg = ctMsgTmp == ContentType.VIDEO || ctMsgTmp == ContentType.IMAGE
						|| ctMsgTmp == ContentType.AUDIO;
				// Private chats use the startTransfer overload without audioDuration; other chats
				// pass it.
				boolean obsHttp = ChatUtils.isPrivateChat(msgTmp.getChatId());

				if (uploadMsg && !obsHttp) {
					MediaTransferManager.getInstance().startTransfer(app, msgTmp.getChatId(), msgTmp.getId(),
							msgTmp.getServerId(), msgTmp.getContentType(), obsCopyInfo, true, audioDuration);
				} else {
					MediaTransferManager.getInstance().startTransfer(app, msgTmp.getChatId(), msgTmp.getId(),
							msgTmp.getServerId(), msgTmp.getContentType(), obsCopyInfo, true);
				}
				// Keeps the existing server id. The status is WAITING_COMPLETE_UPLOAD unless
				// obsCopyInfo was set on this task.
				ChatBo.updateMessageStatus(msgTmp.getId(), msgTmp.getServerId(), beforeUpdateStatus, null, false);

				// 送信完了
				if (callback != null) callback.onSent(msgTmp);
			} else {
				// A stored media message without a server id is also treated as a resend. It
				// reuses its id at the next step instead of going through uploadMedia.
				if (msgTmp != null) {
					ContentType ctMsgTmp = msgTmp.getContentType();
					if (ctMsgTmp == ContentType.VIDEO || ctMsgTmp == ContentType.AUDIO
							|| ctMsgTmp == ContentType.IMAGE) {
						isTalkUp = true;
					}
				}

				// メッセージ作成
				if (message == null) {
					message = createMessage(msgTmp);
				}

				// This local id shadows the field. It is the stored id on resend, otherwise the id
				// assigned when uploadMedia stores the new message.
				Long messageId = isTalkUp ? msgTmp.getId() : uploadMedia(message);
				// Media goes to MediaTransferManager when the send type uses OBS upload or the
				// message is resent media, except in private chats.
				boolean uploadMsg = SendType.usesObsUpload(sendType) || isTalkUp;
				boolean obsHttp = ChatUtils.isPrivateChat(message.getChatId());

				if (uploadMsg && !obsHttp) {
					// A gallery image without OBS info gets one built from imageUri's path, so
					// imageUri must be non-null on this path.
					if (obsCopyInfo == null && sendType == SendType.IMAGE_BY_GALLERY)
						obsCopyInfo = new OBSCopyInfo(null, HistorySource.LINE,
								MediaType.IMAGE, imageUri.getPath(), null);

					MediaTransferManager.getInstance().startTransfer(app, message.getChatId(), message.getId(),
							message.getServerId(), message.getContentType(), obsCopyInfo, false, audioDuration);

					// obs送信のため、送達完了にせず
					ChatBo.updateMessageStatus(messageId, null, beforeUpdateStatus, null, false);

					// 送信完了
					if (callback != null) callback.onSent(message);
				} else {
					// Resent media in a private chat is marked SENDING with the far-future
					// delivered time before SendMessageTask2 sends it.
					if (isTalkUp) {
						ChatBo.updateMessageStatus(messageId, message.getServerId(), SendState.SENDING,
								ChatBo.FAR_FUTURE_DATE, false);
					}
					if (callback != null) callback.onSent(message);

					SendMessageTask2 sendTask = null;
					if (sendTarget == null) {
						sendTask = new SendMessageTask2(message, callback);
					} else {
						sendTask = new SendMessageTask2(message, sendTarget, callback);
					}

					// With PendingSendQueue enabled the task is queued; otherwise ApiClient runs
					// it.
					if (PendingSendQueue.isEnabled()) {
						PendingSendQueue.getInstance().enqueue(sendTask);
					} else {
						if (sendTarget == null) {
							ApiClient.getInstance().execute(sendTask);
						} else {
							ApiClient.getInstance().execute(sendTask);
						}
					}
				}
			}
		} catch (Exception e) {
			// Catches every exception from both paths, including the IllegalArgumentExceptions
			// above, and reports it only to the callback.
			if (callback != null) callback.onError(e);
		}
	}

	/**
	 * Also stores the draft in the message field as a side effect. Throws IllegalArgumentException
	 * when the chat cannot be loaded or has no type.
	 */
	public final ChatMessage createMessage(final ChatMessage curMsg) {
		final String chatMid = this.chatMid;

		ChatMessage messageDraft = new ChatMessage();

		messageDraft.setServerId((String) null);

		// The far-future delivered time and the null server id mark the message as not yet
		// delivered.
		messageDraft.setDeliveredTime(ChatBo.FAR_FUTURE_DATE);
		messageDraft.setCreatedTime(Calendar.getInstance().getTime());

		// In a private chat the recipient is derived from the chat id; otherwise the chat id
		// itself is the recipient.
		if (ChatUtils.isPrivateChat(chatMid)) {
			messageDraft.setToMid(ChatUtils.toMid(chatMid));
		} else {
			messageDraft.setToMid(chatMid);
		}
		messageDraft.setChatId(chatMid);
		messageDraft.setStatus(SendState.SENDING);

		// A chat not stored yet (a reply from the push popup to a chat whose message is not fetched) is made here.
		final ChatRoomSettings2 chat = ChatBo.loadRoom(chatMid, ChatUtils.isGroupChat(chatMid), true);
		if (chat == null || chat.getChatType() == null)
			throw new IllegalArgumentException("chat is null.(mid=" + chatMid + ")");
		// Counts members other than the current user. For example, 5 room members including the
		// user gives 4, and 5 without the user gives 5. A null member list gives 0, and chat types
		// other than ROOM and GROUP give 1.
		int messageNotReadCount = 1;
		switch (chat.getChatType()) {
		case ROOM:
			List<String> room = ChatBo.getMembers(chatMid);
			messageNotReadCount = room == null ? 0 : room.contains(ProfileStore.getProfile().getMid()) ? room.size() - 1 : room
					.size();
			break;
		case GROUP:
			List<String> group = MembershipQuery.getAcceptedMemberIds(chatMid, Integer.valueOf(-1));
			messageNotReadCount = group == null ? 0 : group.contains(ProfileStore.getProfile().getMid()) ? group.size() - 1
					: group.size();
			break;
		default:
			messageNotReadCount = 1;
			break;
		}
		messageDraft.setUnreadCount(messageNotReadCount);

		messageDraft.setReadCount(Integer.valueOf(0));
		messageDraft.setContentType(ContentType.NONE);

		this.message = messageDraft;

		ChatHistoryParameters content = null;

		// Private chats, except resends, get a timer in seconds. It comes from the open chat
		// screen's room if this chat was launched, else the stored chat, else the default timer.
		// The variable named chatId holds those seconds.
		if (ChatUtils.isPrivateChat(this.chatMid) && sendType != SendType.RESEND) {
			ChatRoomSettings2 chatTmp = null;
			if (ApplicationHolder.getApplication().matchesLaunch(this.chatMid))
				chatTmp = ChatHistoryManager.getRoom();
			if (chatTmp == null)
				chatTmp = ChatDao.getChat(this.chatMid);
			long chatId = TimerDialogHelper.defaultTimer.seconds;
			if (chatTmp != null) {
				chatId = chatTmp.getTheme().seconds;
			}

			content = new ChatHistoryParameters();
			content.setTimer(chatId);
		}

		switch (sendType) {
		case TEXT_RICHMENU:
			messageDraft.setCategory(ChatMessageType.MESSAGE);
			messageDraft.setText(text);
			messageDraft.setLocation((Location) null);
			messageDraft.setImageAttached(false);
			if (content == null) content = new ChatHistoryParameters();
			// Only the rich-menu text variant marks its content this way, creating the content if
			// there is none.
			content.markRichMenuChecked();
			break;
		case TEXT:
			messageDraft.setCategory(ChatMessageType.MESSAGE);
			messageDraft.setText(text);
			messageDraft.setLocation((Location) null);
			messageDraft.setImageAttached(false);
			break;
		case STICKER:
			messageDraft.setCategory(ChatMessageType.STICKER);

			if (content == null) content = new ChatHistoryParameters();
			content.setStickerPackageId(sticker.getPackageId());
			content.setStickerPackageVer(sticker.getVersion());
			content.setStickerId(sticker.getStickerId());
			content.setStickerOption(sticker.getType());

			// Content is set here and again at the end with the same object.
			messageDraft.setContent(content);
			messageDraft.setImageAttached(false);
			messageDraft.setContentType(ContentType.STICKER);
			break;
		case LOCATION:
			messageDraft.setCategory(ChatMessageType.MESSAGE);
			messageDraft.setText("location");
			messageDraft.setLocation(location);
			messageDraft.setImageAttached(false);
			break;
		case IMAGE_BY_CAMERA:
		case IMAGE_BY_GALLERY:
		case IMAGE_BY_BITMAP:
		case IMAGE_BY_OBSCOPY:
			messageDraft.setCategory(ChatMessageType.MESSAGE);
			messageDraft.setText(null);
			messageDraft.setLocation((Location) null);
			messageDraft.setImageAttached(true);
			messageDraft.setContentType(ContentType.IMAGE);
			if (imageUri != null) messageDraft.setContentUri(imageUri.toString());

			// The OBS copy variants require obsCopyInfo, because its oid is stored in the content.
			if (sendType == SendType.IMAGE_BY_OBSCOPY) {
				if (content == null) content = new ChatHistoryParameters();
				String oid = obsCopyInfo.oid;
				content.put("OBSCOPY_ID", oid);
			}

			break;
		case MOVIE_BY_CAMERA:
		case MOVIE_BY_GALLERY:
		case MOVIE_BY_OBSCOPY:
			messageDraft.setCategory(ChatMessageType.MESSAGE);
			messageDraft.setText(null);
			messageDraft.setLocation((Location) null);
			messageDraft.setImageAttached(false);
			messageDraft.setContentType(ContentType.VIDEO);
			if (imageUri != null) messageDraft.setContentUri(imageUri.toString());

			if (sendType == SendType.MOVIE_BY_OBSCOPY) {
				if (content == null) content = new ChatHistoryParameters();
				String oid = obsCopyInfo.oid;
				content.put("OBSCOPY_ID", oid);
			}
			break;
		case VOICE:
		case VOICE_BY_OBSCOPY:
			messageDraft.setCategory(ChatMessageType.MESSAGE);
			messageDraft.setText(null);
			messageDraft.setLocation((Location) null);
			messageDraft.setImageAttached(false);
			messageDraft.setContentType(ContentType.AUDIO);

			if (content == null) content = new ChatHistoryParameters();
			// The voice variants always create content to carry audioDuration, which must be set
			// beforehand.
			content.setAudioLength(audioDuration);

			if (sendType == SendType.VOICE_BY_OBSCOPY) {
				String oid = obsCopyInfo.oid;
				content.put("OBSCOPY_ID", oid);
			}
			break;
		case CONTACT:
			messageDraft.setCategory(ChatMessageType.MESSAGE);
			messageDraft.setText(null);
			messageDraft.setLocation((Location) null);
			messageDraft.setImageAttached(false);
			messageDraft.setContentType(ContentType.CONTACT);

			if (content == null) content = new ChatHistoryParameters();
			content.setDisplayName(contactName);
			content.setContactPhone(contactPhone);
			break;
		case RESEND:
			// Copies id, text, content and type from the stored message. With no stored message,
			// control falls through to the file case, which reads obsCopyInfo.
			if (curMsg != null) {
				messageDraft.setId(curMsg.getId());
				messageDraft.setCategory(curMsg.getCategory());
				messageDraft.setText(curMsg.getText());
				messageDraft.setLocation(curMsg.getLocation());
				messageDraft.setImageAttached(curMsg.isImageAttached());
				messageDraft.setContent(curMsg.getContent());
				messageDraft.setContentType(curMsg.getContentType());
				messageDraft.setContentUri(curMsg.getContentUri());
				break;
			}
			// 元メッセージがない場合はファイル送信として扱う
		case FILE_BY_OBSCOPY:
			messageDraft.setCategory(ChatMessageType.MESSAGE);
			messageDraft.setText(null);
			messageDraft.setLocation((Location) null);
			messageDraft.setImageAttached(false);
			messageDraft.setContentType(ContentType.FILE);

			if (content == null) content = new ChatHistoryParameters();
			content.put("OBSCOPY_ID", obsCopyInfo.oid);
			content.put("FILE_NAME", obsCopyInfo.fileName);
			// Stored as a string, since content values here are put as strings.
			content.put("FILE_SIZE", String.valueOf(obsCopyInfo.fileSize));
			break;
		default:
			break;
		}
		// Content stays unset when no case created it, for example plain TEXT in a non-private
		// chat.
		if (content != null) messageDraft.setContent(content);
		return messageDraft;
	}

	/**
	 * Returns the stored message id. A resend of a message with an id only has its status reset.
	 * Otherwise the method works out a thumbnail and size, stores the message, reports the
	 * thumbnail, then saves media files by send type. If saving fails, the stored message is
	 * deleted and the error rethrown.
	 */
	private final Long uploadMedia(final ChatMessage message) throws IOException, ImageResizeException,
			ImageFileException, MovieException {
		final Context c = ApplicationHolder.getApplication();
		final Long messageId;
		int orientation = 0;
		boolean orientationSet = false;
		Bitmap thumbnail = null;
		boolean fromVideoFile = false;
		File fileInfo = null;
		ImageInfo imageInfo = null;

		if (sendType == SendType.RESEND && message.getId() != null) {
			ChatBo.updateMessageStatus(message.getId(), message.getServerId(), SendState.SENDING,
					ChatBo.FAR_FUTURE_DATE, false);
			messageId = message.getId();
		} else {
			if (imageUri != null) {
				if (SendType.isImage(sendType)) {
					// Only URIs under MediaStore's external images use the system MINI_KIND
					// thumbnail, looked up by the id parsed from the URI.
					if (imageUri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
						long id = ContentUris.parseId(imageUri);
						thumbnail = MediaStore.Images.Thumbnails.getThumbnail(c.getContentResolver(), id,
								MediaStore.Images.Thumbnails.MINI_KIND, null);
					}

					fileInfo = ImageFileManager.getFileFromUri(c, imageUri);

					// Falls back to decoding a thumbnail from the file. fromVideoFile then means
					// the thumbnail gives the size and is not scaled later. Decode errors are
					// ignored.
					if (fileInfo != null && thumbnail == null) {
						try {
							thumbnail = ImageFileManager.decodeThumbnail(fileInfo);
							fromVideoFile = true;
						} catch (Throwable t) {
						}
					}
				} else if (SendType.isMovie(sendType)) {
					if (imageUri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) {
						thumbnail = MovieFileManager.getThumbnail(c, imageUri);
					}
				}

				if (SendType.isImage(sendType) || SendType.isMovie(sendType)) {
					if (fromVideoFile && thumbnail != null) {
						// update imageInfo
						message.setWidth(thumbnail.getWidth());
						message.setHeight(thumbnail.getHeight());
					} else {
						try {
							Pair<Size, Integer> pair = null;
							int rotation;

							// Rotation comes from the image file, or 0 without one. The size comes
							// from the thumbnail, else from the file via getImageSize.
							if (fileInfo != null) {
								rotation = BitmapDecoder2.getRotation(fileInfo.getAbsolutePath());
							} else {
								rotation = 0;
							}

							int width = 0;
							int height = 0;
							if (thumbnail != null) {
								width = thumbnail.getWidth();
								height = thumbnail.getHeight();
							} else if (fileInfo != null) {
								int size2[] = BitmapDecoder2.getImageSize(fileInfo);
								width = size2[0];
								height = size2[1];
							}

							// Non-positive sizes skip this step, so width and height are not set.
							// calculateSize scales the size; a 90 or 270 rotation swaps it, so
							// 640x480 becomes 480x640.
							if (width > 0 && height > 0) {
								Size temp = BitmapUtils.calculateSize(width, height);
								int w = temp.getWidth();
								int h = temp.getHeight();

								// 回転で反転する場合は、縦横入れ替え
								boolean swap = rotation == 90 || rotation == 270;
								if (swap) {
									pair = new Pair<Size, Integer>(new Size(h, w), rotation);
								} else {
									pair = new Pair<Size, Integer>(new Size(w, h), rotation);
								}
							}

							// Marks the orientation as known, which later lets the saved image's
							// real size override these values.
							if (pair != null) {
								// update imageInfo
								message.setWidth(pair.first.getWidth());
								message.setHeight(pair.first.getHeight());
								orientationSet = true;
								orientation = pair.second;
							}
						} catch (Throwable e) {
						}
					}
				}
			}

			// Without a thumbnail, an OBS copy of an image or video with a local path supplies
			// one. Its size is used directly with orientation 0.
			if (thumbnail == null && obsCopyInfo != null && obsCopyInfo.localPath != null
					&& (obsCopyInfo.mediaType == MediaType.IMAGE
					|| obsCopyInfo.mediaType == MediaType.VIDEO)) {

				File obsFile = new File(obsCopyInfo.localPath);
				try {
					thumbnail = ImageFileManager.decodeThumbnail(obsFile);
					fromVideoFile = true;

					// update imageInfo
					message.setWidth(thumbnail.getWidth());
					message.setHeight(thumbnail.getHeight());
					orientation = 0;
				} catch (Throwable t) {
				}
			}

			// Must run before any file is saved, because the file paths are built from the
			// returned id.
			messageId = ChatBo.sendMessage(c, message);

			if (thumbnail != null) {
				// Only thumbnails not taken from a file are scaled and rotated by the orientation.
				if (!fromVideoFile) {
					thumbnail = ImageFileManager.scaleBitmap(thumbnail, orientation);
				}

				if (thumbnail != null) {
					try {
						// 切り出したtumbnailをcallback呼び出し
						if (callback != null) callback.onThumbnailReady(messageId, thumbnail,
								message.getContentType() == ContentType.VIDEO);
					} catch (Throwable t) {
						// 例外が起きても送信は継続する。
					}
				}
			} else {
				thumbnail = null;
			}
		}

		try {
			switch (sendType) {
			case IMAGE_BY_OBSCOPY:
			case IMAGE_BY_GALLERY:
				// OBSコピー元のファイルがあればサムネイルとしてコピーする
				if (obsCopyInfo != null && StringUtils.isNotEmpty(obsCopyInfo.localPath)) {
					File obsFile = new File(obsCopyInfo.localPath);
					if (obsFile.exists()) {
						FileUtils.copy(obsFile, ImageFileManager.getImageFileForType(chatMid, messageId, ImageType.THUMBNAIL));
					} else {
						if (imageUri != null) {
							imageInfo = ImageFileManager.resolveAndSaveImage(c, chatMid, messageId, imageUri, fileInfo,
									thumbnail);
						}
					}
				} else {
					if (imageUri != null) {
						imageInfo = ImageFileManager.resolveAndSaveImage(c, chatMid, messageId, imageUri, fileInfo,
								thumbnail);
					}
				}
				break;
			case IMAGE_BY_CAMERA:
				imageInfo = ImageFileManager.saveImageFromUri(c, chatMid, messageId, mediaId,
						imageUri);
				break;
			case IMAGE_BY_BITMAP: {
				// The current time in milliseconds names the temporary file the bitmap is written
				// to before it is resolved like other images.
				long id = System.currentTimeMillis();

				Bitmap bitmap = this.bitmap;
				ImageFileManager.saveImageByName(String.valueOf(id), bitmap);
				File bitmapFile = ImageFileManager.getImageFileById(id);
				imageInfo = ImageFileManager.resolveAndSaveImage(c, chatMid, messageId, Uri.fromFile(bitmapFile),
						fileInfo, thumbnail);
				break;
			}
			case MOVIE_BY_OBSCOPY:
			case MOVIE_BY_GALLERY:
				// OBSコピー元のファイルがあればサムネイルとしてコピーする
				if (obsCopyInfo != null && StringUtils.isNotEmpty(obsCopyInfo.localPath)) {
					File obsFile = new File(obsCopyInfo.localPath);
					if (obsFile.exists()) {
						FileUtils.copy(obsFile, ImageFileManager.getImageFileForType(chatMid, messageId, ImageType.THUMBNAIL));
					} else {
						imageInfo = MovieFileManager.saveThumbnail(chatMid, messageId, thumbnail);
					}
				} else {
					imageInfo = MovieFileManager.saveThumbnail(chatMid, messageId, thumbnail);
				}

				break;
			case MOVIE_BY_CAMERA:
				imageInfo = MovieFileManager.relocateMovie(c, chatMid, messageId, imageUri,
						thumbnail);
				break;
			case VOICE:
			case VOICE_BY_OBSCOPY:
				VoiceFileManager.saveVoiceFromUri(chatMid, messageId, imageUri);
				break;
			case RESEND:
				// A resend stores no files; it only refreshes the chat's unread counter.
				UnreadCounter.getInstance().refresh(message.getChatId());
				break;
			case FILE_BY_OBSCOPY:
				// Copies the source file into the chat directory under the OBS file name, only
				// when imageUri's file exists.
				if (imageUri != null) {
					File src = new File(imageUri.getPath());
					if (src.exists()) {
						File dest = ChatDirectoryUtils.getFile(message.getChatId(), message.getId(), obsCopyInfo.fileName);
						FileUtils.copy(src, dest);
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Removes the message stored above so a failed file save leaves no stored message,
			// then rethrows to run's catch.
			ChatBo.deleteMessage(messageId);
			throw e;
		}

		// The saved image's size replaces the computed one only when an orientation was set. The
		// stored record is then updated with the new width and height.
		if (imageInfo != null && orientationSet) {
			message.setHeight(imageInfo.getHeight());
			message.setWidth(imageInfo.getWidth());
			message.setFileSize(imageInfo.getFileSize());
			ChatBo.updateMessageFlags(messageId, imageInfo.getWidth(), imageInfo.getHeight());
		}

		return messageId;
	}

}
