package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The reading end of a PipeOutputStream: reads wait until the writer has written bytes, and end
 * once it has closed the pipe and every byte was read.
 */
public final class PipeInputStream extends InputStream {

    private final PipeOutputStream pipe;

    public PipeInputStream(PipeOutputStream pipe) {
        this.pipe = pipe;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return pipe.read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        return pipe.read(bytes, offset, length);
    }

    @Override
    public int available() {
        return pipe.available();
    }
}
