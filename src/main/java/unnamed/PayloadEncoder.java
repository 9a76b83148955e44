package unnamed;

import java.nio.charset.Charset;

/** The body of a typing notice, sent and pushed: the chat's or sender's mid in UTF-8. */
final class PayloadEncoder {
    private PayloadEncoder() {
    }

    static byte[] encode(String text) {
        return text == null ? new byte[0] : text.getBytes(Charset.forName("UTF-8"));
    }

    /** The sender named by a typing push, or null for an empty body. */
    static String decodeSender(byte[] payload) {
        return payload == null || payload.length == 0 ? null : new String(payload, Charset.forName("UTF-8"));
    }
}
