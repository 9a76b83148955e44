package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;

import unnamed.ContentType;

/**
 * The kind of file that a message row keeps on the device; null for a message without one.
 */
public final class MessageTypeResolver {

    private MessageTypeResolver() {
    }

    public static MessageContentType resolve(Cursor cursor, ChatHistoryCursorReader reader) {
        ContentType type = reader.getAttachment(cursor);
        if (type == null) {
            return null;
        }
        switch (type) {
            case IMAGE:
                return MessageContentType.IMAGE;
            case VIDEO:
                return MessageContentType.VIDEO;
            case AUDIO:
                return MessageContentType.AUDIO;
            case FILE:
                return MessageContentType.FILE;
            default:
                return null;
        }
    }
}
