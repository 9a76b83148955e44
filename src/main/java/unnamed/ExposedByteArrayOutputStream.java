/*
 * Byte stream, starting at 256 bytes, whose internal buffer and count are read without copying;
 * only the first getCount() bytes are valid.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream() {
        super(256);
    }

    public final byte[] getBuffer() {
        return buf;
    }
    public final int getCount() {
        return count;
    }

}
