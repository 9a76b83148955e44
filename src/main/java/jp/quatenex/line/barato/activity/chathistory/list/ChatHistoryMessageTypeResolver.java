/*
 * Maps a chat-history cursor row to the MessageType that decides how the row is drawn. The
 * attachment content type, read through ChatHistoryCursorReader, decides first. Only when that
 * type is null or NONE does the row's base chat event type take over. Some cases read more from
 * the row, such as the media's spec revision, params or app type, or the row's location. Any case
 * that assigns nothing keeps the TEXT default.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;

import java.util.Map;

import unnamed.ChatEventType;
import unnamed.ContentType;

public final class ChatHistoryMessageTypeResolver {
    public static final MessageType getMessageType(final Cursor cursor,
            final ChatHistoryCursorReader cursorReader) {
        // TEXT is the fallback: a RICH row whose spec revision is above 1 leaves it untouched and
        // is returned as TEXT.
        MessageType messageType = MessageType.TEXT;

        ContentType contentType = cursorReader.getAttachment(cursor);

        // Rows without an attachment are classed by event type and return from inside this block,
        // so the content-type switch below only sees real attachment types.
        if (contentType == null || contentType == ContentType.NONE) {
            ChatEventType baseType = cursorReader.getMessageType(cursor);
            switch (baseType) {
                case POSTNOTIFICATION:
                    messageType = MessageType.POSTNOTIFICATION;
                    break;
                case VOIP:
                    messageType = MessageType.VOIP_HISTORY;
                    break;
                case STICKER:
                    messageType = MessageType.STICKER;
                    break;
                default:
                    // Checked before location, so an editable row that also has a location is
                    // still classed as IMAGE.
                    if(cursorReader.isEditable(cursor)){
                        messageType = MessageType.IMAGE;
                    }else if (cursorReader.getLocation(cursor) != null) {
                        messageType = MessageType.LOCATION;
                    } else {
                        messageType = MessageType.TEXT;
                    }
                    break;
            }
            return messageType;
        }

        switch (contentType) {
            case IMAGE:
                messageType = MessageType.IMAGE;
                break;
            case VIDEO:
                messageType = MessageType.VIDEO;
                break;
            case AUDIO:
                messageType = MessageType.AUDIO;
                break;
            case LINK:
                messageType = MessageType.LINK;
                break;
            case APPLINK:
                messageType = MessageType.SUGGEST_APP;
                break;
            case CALL:
                messageType = MessageType.VOIP_HISTORY;
                break;
            case CONTACT:
                messageType = MessageType.CONTACT;
                break;
            case STICKER:
                messageType = MessageType.STICKER;
                break;
            case FILE:
                messageType = MessageType.FILE;
                break;
            case RICH:
                // Only spec revisions of 1 or lower render as rich content; for example, revision
                // 2 keeps the TEXT default.
                if (cursorReader.getMedia(cursor).getSpecRev() <= 1) {
                    messageType = MessageType.RICH_CONTENT;
                }
                break;
            case LOCATION:
                messageType = MessageType.LOCATION;
                break;
            case PAYMENT:
                // Only the REQUEST, DUTCH_REQUEST and TRANSFER values of the TYPE param become a
                // transfer row; a missing or any other TYPE is shown as plain text.
                Map params = cursorReader.getMedia(cursor).getParams();
                String type = (String) params.get("TYPE");
                if (type == null) {
                    messageType = MessageType.TEXT;
                } else {
                    if (type.equals("REQUEST") ||
                            type.equals("DUTCH_REQUEST") ||
                            type.equals("TRANSFER")) {
                        messageType = MessageType.PAYMENT_TRANSFER;
                    } else {
                        messageType = MessageType.TEXT;
                    }
                }
                break;
            case GIFT:
                messageType = MessageType.GIFT;
                break;
            case MUSIC:
                messageType = MessageType.MUSIC;
                break;
            case EXTIMAGE:
                // Putting the constant first keeps a null app type on the IMAGE branch instead of
                // throwing.
                if ("YCON".equals(cursorReader.getMedia(cursor).getEiAppType())) {
                    messageType = MessageType.YCON;
                } else {
                    messageType = MessageType.IMAGE;
                }
                break;

            case POSTNOTIFICATION:
            // Post notifications and group board attachments share the notification row type.
            case GROUPBOARD:
                messageType = MessageType.POSTNOTIFICATION;
                break;
            default:
                // Content types not listed above still show as LOCATION when the row carries a
                // location.
                if (cursorReader.getLocation(cursor) != null) {
                    messageType = MessageType.LOCATION;
                } else {
                    messageType = MessageType.TEXT;
                }
                break;
        }
        return messageType;
    }
}
