package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import java.io.File;
import java.util.concurrent.Executor;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;



/**
 * Builds one OutgoingMessage per call and hands it to the executor created in the constructor.
 */
public class MessageSender {
    private static MessageSender instance;
    Executor executor;

    private MessageSender() {
        MessageSender.class.getSimpleName();
        this.executor = ThreadPoolManager.newSerialExecutorLegacy();
    }

    /**
     * Lazily created single instance, checked again under the class lock.
     */
    public static final MessageSender getInstance() {
        if (instance == null) {
            synchronized (MessageSender.class) {
                if (instance == null) {
                    instance = new MessageSender();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the message without queuing it; pass the result to send().
     */
    public static OutgoingMessage newTextMessage(String text, String roomId, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.TEXT, roomId, callback);
        message.text = text;
        return message;
    }

    public final void send(OutgoingMessage message) {
        this.executor.execute(message);
    }

    public final void sendText(String text, String roomId, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.TEXT, roomId, callback);
        message.text = text;
        this.executor.execute(message);
    }

    public final void sendTextRichMenu(String text, String roomId, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.TEXT_RICHMENU, roomId, callback);
        message.text = text;
        this.executor.execute(message);
    }

    /**
     * As with newTextMessage, nothing is queued until send() is called.
     */
    public static OutgoingMessage newStickerMessage(StickerInfo stickerInfo, String roomId, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.STICKER, roomId, callback);
        message.stickerInfo = stickerInfo;
        return message;
    }

    public final void sendSticker(StickerInfo stickerInfo, String roomId, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.STICKER, roomId, callback);
        message.stickerInfo = stickerInfo;
        this.executor.execute(message);
    }

    /**
     * str is the room id.
     */
    public final void sendLocation(Location location, String str, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.LOCATION, str, callback);
        message.location = location;
        this.executor.execute(message);
    }

    /**
     * Movies are not sent to private rooms: the call is dropped and the callback is never handed
     * on.
     */
    public final void sendMovieByCamera(Uri uri, String roomId, SendCallback callback) {
        if (!ChatSummary.isPrivate(roomId)) {
            OutgoingMessage message = new OutgoingMessage(MessageType2.MOVIE_BY_CAMERA, roomId, callback);
            message.uri = uri;
            this.executor.execute(message);
        }
    }

    /**
     * The message is built inside MovieGalleryTask, which then queues it on this executor.
     */
    public final void sendMovieFromGallery(Uri uri, String roomId, SendCallback callback) {
        if (!ChatSummary.isPrivate(roomId)) {
            Runnable movieGalleryTask = new MovieGalleryTask(this, roomId, callback, uri);
            this.executor.execute(movieGalleryTask);
        }
    }

    /**
     * Recorded voice carries no uri here, only its duration.
     */
    public final void sendVoice(long duration, String roomId, SendCallback callback) {
        if (!ChatSummary.isPrivate(roomId)) {
            OutgoingMessage message = new OutgoingMessage(MessageType2.VOICE, roomId, callback);
            message.uri = null;
            message.duration = duration;
            this.executor.execute(message);
        }
    }

    /**
     * str is the contact id, str2 its name and str3 the room id.
     */
    public final void sendContact(String str, String str2, String str3, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.CONTACT, str3, callback);
        message.contactId = str;
        message.contactName = str2;
        this.executor.execute(message);
    }

    @Deprecated
    public final void sendImageByCamera(Uri uri, long time, String roomId, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.IMAGE_BY_CAMERA, roomId, callback);
        message.uri = uri;
        message.takenTime = time;
        this.executor.execute(message);
    }

    public final void sendImageFromGallery(Uri uri, String roomId, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.IMAGE_BY_GALLERY, roomId, callback);
        message.uri = uri;
        this.executor.execute(message);
    }

    /**
     * A bitmap goes out as IMAGE_BY_GALLERY, carrying the bitmap instead of a uri.
     */
    public final void sendBitmap(Bitmap bitmap, String str, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.IMAGE_BY_GALLERY, str, callback);
        message.bitmap = bitmap;
        this.executor.execute(message);
    }

    public final void resend(Long l, String roomId, SendCallback callback) {
        OutgoingMessage message = new OutgoingMessage(MessageType2.RESEND, roomId, callback);
        message.resendId = l;
        this.executor.execute(message);
    }

    public final void sendObsCopy(Uri uri, OBSCopyInfo obsCopyInfo, String str, SendCallback callback) {
        // Private rooms get no OBS copy, and the callback goes unused.
        if (!ChatSummary.isPrivate(str)) {
            MessageType2 messageType;
            switch (obsCopyInfo.mediaType) {
                case IMAGE:
                    messageType = MessageType2.IMAGE_BY_OBSCOPY;
                    break;
                case VIDEO:
                    messageType = MessageType2.MOVIE_BY_OBSCOPY;
                    break;
                case AUDIO:
                    messageType = MessageType2.VOICE_BY_OBSCOPY;
                    break;
                case FILE:
                    messageType = MessageType2.FILE_BY_OBSCOPY;
                    break;
                // Any other content type sends nothing.
                default:
                    messageType = null;
                    break;
            }
            if (messageType != null) {
                OutgoingMessage message = new OutgoingMessage(messageType, str, callback);
                message.uri = uri;
                message.obsCopyInfo = obsCopyInfo;
                // Without a uri, the copy's local file path is used when it is not empty.
                if (message.uri == null && StringUtils.isNotEmpty(obsCopyInfo.localPath)) {
                    message.uri = Uri.fromFile(new File(obsCopyInfo.localPath));
                }
                this.executor.execute(message);
            }
        }
    }

    public final void sendVoiceObsCopy(OBSCopyInfo obsCopyInfo, long j, String str, SendCallback callback) {
        if (!ChatSummary.isPrivate(str)) {
            OutgoingMessage message = new OutgoingMessage(MessageType2.VOICE_BY_OBSCOPY, str, callback);
            message.uri = null;
            // Here the uri always comes from filePath and stays null when the path is empty.
            if (message.uri == null && StringUtils.isNotEmpty(obsCopyInfo.localPath)) {
                message.uri = Uri.fromFile(new File(obsCopyInfo.localPath));
            }
            message.duration = j;
            message.obsCopyInfo = obsCopyInfo;
            this.executor.execute(message);
        }
    }

    /**
     * Runs on the shared legacy executor, not this class's executor.
     */
    public final void saveChatMedia(long[] ids, String str, ChatHistoryCursorReader chatHistoryCursorReader, SendCallback callback) {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new ChatMediaSaveTask(this, ids, chatHistoryCursorReader, str, callback));
    }
}
