package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Chooses and fills the compact wire forms of an outgoing message. The compact forms carry only a
 * plain text or a sticker; the V2 forms also pack the recipient id, a letter and 32 hex digits,
 * into 16 bytes. Every other message goes out as a plain sendMessage call (NONE).
 */
final class MessageCodec {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private MessageCodec() {
    }

    static MessageWireFormat getFormat(Message3 message) {
        if (message.to == null || message.location != null || message.chunks != null) {
            return MessageWireFormat.NONE;
        }
        ContentType type = message.contentType;
        if ((type == null || type == ContentType.NONE) && message.text != null && isEmpty(message.contentMetadata)) {
            return isPackedId(message.to) ? MessageWireFormat.TEXT_V2 : MessageWireFormat.TEXT_V1;
        }
        if (type == ContentType.STICKER && message.text == null && isPackedId(message.to)) {
            return MessageWireFormat.STICKER_V2;
        }
        return MessageWireFormat.NONE;
    }

    /** The kind of chat an id names, by its first letter: r a room, c a group, else one user. */
    static ChatType getChatType(String id) {
        switch (id.charAt(0)) {
            case 'r':
                return ChatType.ROOM;
            case 'c':
                return ChatType.GROUP;
            default:
                return ChatType.SINGLE;
        }
    }

    static ByteBuffer encodeText(String text) {
        return ByteBuffer.wrap(text.getBytes(UTF_8));
    }

    /** The content type's value, 0 for a message without one. */
    static int getContentTypeCode(Message3 message) {
        return message.contentType == null ? 0 : message.contentType.getValue();
    }

    private static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /** A letter followed by 32 hex digits, the form the V2 writers pack into 16 bytes. */
    private static boolean isPackedId(String id) {
        if (id.length() != 33) {
            return false;
        }
        for (int i = 1; i < 33; i++) {
            if (Character.digit(id.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
