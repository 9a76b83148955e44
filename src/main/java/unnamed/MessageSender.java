/*
 * Lazily created singleton that turns each send request into a SendMessageTask and runs it on its
 * executor. Every send method builds the task from a SendType, the room id and a SendListener that
 * wraps the caller's ResultCallback4, sets the field that type uses, and calls execute. The static
 * new* factories build the same tasks without queuing them, so the caller can pass them to send
 * later. The movie, voice and OBS-copy senders do nothing when ChatSummary.isPrivate is true for
 * the room, and in that case the callback is never called. saveChatMedia runs on the shared
 * executor instead.
 */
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
 * Builds one SendMessageTask per call and hands it to the executor created in the constructor.
 */
public class MessageSender {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MessageSender instance;
    /**
     * Package-private so that MovieGalleryTask can queue its follow-up task onto this same
     * executor.
     */
    Executor executor;

    private MessageSender() {
        MessageSender.class.getSimpleName();
        this.executor = ThreadPoolManager.newSerialExecutorLegacy();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that race past the outer check from each building an instance.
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
     * Only builds the task and does not queue it. Pass the result to send to run it.
     */
    public static SendMessageTask newTextMessage(String text, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.TEXT, roomId, SendListener.of(callback));
        message.text = text;
        return message;
    }

    public final void send(SendMessageTask message) {
        this.executor.execute(message);
    }

    public final void sendText(String text, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.TEXT, roomId, SendListener.of(callback));
        message.text = text;
        this.executor.execute(message);
    }

    public final void sendTextRichMenu(String text, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.TEXT_RICHMENU, roomId, SendListener.of(callback));
        message.text = text;
        this.executor.execute(message);
    }

    public static SendMessageTask newStickerMessage(StickerInfo stickerInfo, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.STICKER, roomId, SendListener.of(callback));
        message.sticker = stickerInfo;
        return message;
    }

    public final void sendSticker(StickerInfo stickerInfo, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.STICKER, roomId, SendListener.of(callback));
        message.sticker = stickerInfo;
        this.executor.execute(message);
    }

    /**
     * Unlike the movie and voice senders, this method has no private-room check.
     */
    public final void sendLocation(Location location, String str, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.LOCATION, str, SendListener.of(callback));
        message.location = location;
        this.executor.execute(message);
    }

    public final void sendMovieByCamera(Uri uri, String roomId, ResultCallback4 callback) {
        // If the room is private, nothing is queued and the callback never hears back.
        if (!ChatSummary.isPrivate(roomId)) {
            SendMessageTask message = new SendMessageTask(SendType.MOVIE_BY_CAMERA, roomId, SendListener.of(callback));
            message.imageUri = uri;
            this.executor.execute(message);
        }
    }

    public final void sendMovieFromGallery(Uri uri, String roomId, ResultCallback4 callback) {
        if (!ChatSummary.isPrivate(roomId)) {
            // The SendMessageTask is built only when this wrapper runs on the executor. It is then
            // queued again, so it runs after any tasks enqueued in the meantime.
            Runnable movieGalleryTask = new MovieGalleryTask(this, roomId, callback, uri);
            this.executor.execute(movieGalleryTask);
        }
    }

    public final void sendVoice(long duration, String roomId, ResultCallback4 callback) {
        if (!ChatSummary.isPrivate(roomId)) {
            SendMessageTask message = new SendMessageTask(SendType.VOICE, roomId, SendListener.of(callback));
            message.imageUri = null;
            // A voice task carries no Uri, only the duration passed in.
            message.audioDuration = duration;
            this.executor.execute(message);
        }
    }

    /**
     * Sends the contact contactMid, named contactName, to the room roomId.
     */
    public final void sendContact(String contactMid, String contactName, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.CONTACT, roomId, SendListener.of(callback));
        message.contactPhone = contactMid;
        message.contactName = contactName;
        this.executor.execute(message);
    }

    @Deprecated
    public final void sendImageByCamera(Uri uri, long time, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.IMAGE_BY_CAMERA, roomId, SendListener.of(callback));
        message.imageUri = uri;
        this.executor.execute(message);
    }

    public final void sendImageFromGallery(Uri uri, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.IMAGE_BY_GALLERY, roomId, SendListener.of(callback));
        message.imageUri = uri;
        this.executor.execute(message);
    }

    /**
     * Uses the gallery image type but carries the Bitmap itself instead of an imageUri.
     */
    public final void sendBitmap(Bitmap bitmap, String str, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.IMAGE_BY_GALLERY, str, SendListener.of(callback));
        message.bitmap = bitmap;
        this.executor.execute(message);
    }

    public final void resend(Long l, String roomId, ResultCallback4 callback) {
        SendMessageTask message = new SendMessageTask(SendType.RESEND, roomId, SendListener.of(callback));
        message.messageId = l;
        this.executor.execute(message);
    }

    public final void sendObsCopy(Uri uri, OBSCopyInfo obsCopyInfo, String str, ResultCallback4 callback) {
        if (!ChatSummary.isPrivate(str)) {
            SendType messageType;
            // Maps the media type to the matching OBS-copy send type. For example, VIDEO becomes
            // MOVIE_BY_OBSCOPY. Any other value leaves messageType null, so nothing is sent and
            // the callback is not called.
            switch (obsCopyInfo.mediaType) {
                case IMAGE:
                    messageType = SendType.IMAGE_BY_OBSCOPY;
                    break;
                case VIDEO:
                    messageType = SendType.MOVIE_BY_OBSCOPY;
                    break;
                case AUDIO:
                    messageType = SendType.VOICE_BY_OBSCOPY;
                    break;
                case FILE:
                    messageType = SendType.FILE_BY_OBSCOPY;
                    break;
                default:
                    messageType = null;
                    break;
            }
            if (messageType != null) {
                SendMessageTask message = new SendMessageTask(messageType, str, SendListener.of(callback));
                message.imageUri = uri;
                message.obsCopyInfo = obsCopyInfo;
                // An explicit uri takes precedence. Only when it is null and localPath is
                // non-empty is a file Uri built from localPath.
                if (message.imageUri == null && StringUtils.isNotEmpty(obsCopyInfo.localPath)) {
                    message.imageUri = Uri.fromFile(new File(obsCopyInfo.localPath));
                }
                this.executor.execute(message);
            }
        }
    }

    public final void sendVoiceObsCopy(OBSCopyInfo obsCopyInfo, long j, String str, ResultCallback4 callback) {
        if (!ChatSummary.isPrivate(str)) {
            SendMessageTask message = new SendMessageTask(SendType.VOICE_BY_OBSCOPY, str, SendListener.of(callback));
            message.imageUri = null;
            // Here the Uri comes only from obsCopyInfo.localPath. If localPath is empty, the task
            // has no Uri.
            if (message.imageUri == null && StringUtils.isNotEmpty(obsCopyInfo.localPath)) {
                message.imageUri = Uri.fromFile(new File(obsCopyInfo.localPath));
            }
            message.audioDuration = j;
            message.obsCopyInfo = obsCopyInfo;
            this.executor.execute(message);
        }
    }

    public final void saveChatMedia(long[] ids, String str, ChatHistoryCursorReader chatHistoryCursorReader, ResultCallback4 callback) {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        // The save task goes to the shared executor, not this sender's executor, so it is not
        // ordered with queued sends.
        ThreadPoolManager.getSharedExecutorLegacy().execute(new ChatMediaSaveTask(this, ids, chatHistoryCursorReader, str, callback));
    }
}
