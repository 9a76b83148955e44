package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Turns a key into text that is safe as a file name: the hex digits of its UTF-8 bytes, so "abc"
 * becomes "616263".
 */
final class StringEncoder {

    private StringEncoder() {
    }

    static String encode(String text) {
        try {
            return HexEncoder.encode(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
