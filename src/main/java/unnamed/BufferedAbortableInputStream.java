package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * A buffered stream for image decoding that stops with InterruptedIOException once the decoding
 * thread is interrupted, and whose skip skips the whole count unless the data ends first.
 */
public final class BufferedAbortableInputStream extends BufferedInputStream {

    public BufferedAbortableInputStream(InputStream in) {
        super(in);
    }

    private static void checkInterrupted() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("decoding aborted");
        }
    }

    @Override
    public synchronized int read() throws IOException {
        checkInterrupted();
        return super.read();
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        checkInterrupted();
        return super.read(buffer, offset, length);
    }

    @Override
    public synchronized long skip(long count) throws IOException {
        long skipped = 0;
        while (skipped < count) {
            checkInterrupted();
            long n = super.skip(count - skipped);
            if (n == 0) {
                if (read() < 0) {
                    break;
                }
                n = 1;
            }
            skipped += n;
        }
        return skipped;
    }
}
