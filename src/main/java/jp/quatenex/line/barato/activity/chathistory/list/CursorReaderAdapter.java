package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;

import java.util.Date;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;

import unnamed.ChatHistoryParameters;
import unnamed.ChatImageFactory;
import unnamed.ContentType;
import unnamed.ImageManager;
import unnamed.MessageStatus;

/**
 * The balloon rows' view of the list's cursor reader: the message the cursor stands on, read
 * through the reader's columns, and the image loaders of the list.
 */
public final class CursorReaderAdapter implements ChatHistoryAdapter {
    /** The chat rows' image manager, one for every list. */
    private static ImageManager imageManager;

    private final ChatHistoryCursorReader reader;

    public CursorReaderAdapter(ChatHistoryCursorReader reader) {
        this.reader = reader;
    }

    public ChatHistoryParameters getContent(Cursor cursor) {
        return reader.getMedia(cursor);
    }

    public long getMessageLocalId(Cursor cursor) {
        return reader.getMessageId(cursor);
    }

    public String getServerMessageId(Cursor cursor) {
        return reader.getSenderName(cursor);
    }

    public ContentType getContentType(Cursor cursor) {
        return reader.getAttachment(cursor);
    }

    public MessageStatus getStatus(Cursor cursor) {
        return reader.getReadState(cursor);
    }

    public Integer getImageWidth(Cursor cursor) {
        return reader.getIndex(cursor);
    }

    public Integer getImageHeight(Cursor cursor) {
        return reader.getState(cursor);
    }

    /** An image whose size the store set to -1: the server no longer keeps it. */
    public boolean isExpired(Cursor cursor) {
        return reader.isSentByMe(cursor);
    }

    public boolean isDimmed(Cursor cursor) {
        return !reader.getMedia(cursor).isOpened();
    }

    /** The message's id on the server, which names its file in object storage (its row's thumbnail and its tap). */
    public String getSourceUrl(Cursor cursor) {
        return getServerMessageId(cursor);
    }

    public String getPreviewUri(Cursor cursor) {
        return reader.getMedia(cursor).getPreviewUrl();
    }

    public Date getSentTime(Cursor cursor) {
        return reader.getSentTime(cursor);
    }

    public String getTitle(Cursor cursor) {
        return reader.getContent(cursor);
    }

    public String getSenderId(Cursor cursor) {
        return reader.getSenderId(cursor);
    }

    public String getImageKey(Cursor cursor) {
        return reader.getMedia(cursor).getObjectId();
    }

    public ChatHistoryAdapterData getMessageList() {
        return reader.getBinder();
    }

    public synchronized ImageManager getImageManager() {
        if (imageManager == null) {
            imageManager = new ImageManager(ApplicationHolder.getApplication());
        }
        return imageManager;
    }

    public ChatImageFactory getImageLoader() {
        return reader.getSettings();
    }

    public ChatHistoryState getRoomInfo() {
        return ChatHistoryManager.getState();
    }
}
