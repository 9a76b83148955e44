package unnamed;

import java.nio.charset.Charset;

/**
 * Turns a key into text that is safe as a file name: the hex digits of its UTF-8 bytes, so "abc"
 * becomes "616263".
 */
final class StringEncoder {

    private StringEncoder() {
    }

    static String encode(String text) {
        return HexEncoder.encode(text.getBytes(Charset.forName("UTF-8")));
    }
}
