package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Base64;

import org.junit.Test;

/** The Base64 text that signatures and pass codes are sent in, padded, and wrapped in 64-character lines. */
public class Base64EncoderTest {

    @Test
    public void encodesAsStandardBase64WithPadding() {
        for (int length = 0; length <= 5; length++) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) (0xf0 + i * 7);
            }
            assertEquals(Base64.getEncoder().encodeToString(data), Base64Encoder.encode(data));
        }
    }

    @Test
    public void wrapsLinesBehindThePrefixAndClosesTheLast() {
        byte[] data = new byte[60];
        String encoded = Base64Encoder.encode(data);
        assertEquals("  " + encoded.substring(0, 64) + "\n  " + encoded.substring(64) + " )",
                Base64Encoder.encodeWrapped(data, "  ", true));
        assertEquals("> " + Base64Encoder.encode(new byte[3]), Base64Encoder.encodeWrapped(new byte[3], "> ", false));
    }
}
