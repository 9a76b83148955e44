package unnamed;

import java.io.UnsupportedEncodingException;

/** The body of a typing notice, sent and pushed: the chat's or sender's mid in UTF-8. */
final class PayloadEncoder {
    private PayloadEncoder() {
    }

    static byte[] encode(String text) {
        try {
            return text == null ? new byte[0] : text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** The sender named by a typing push, or null for an empty body. */
    static String decodeSender(byte[] payload) {
        try {
            return payload == null || payload.length == 0 ? null : new String(payload, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
