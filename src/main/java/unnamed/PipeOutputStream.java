package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * The writing end of an in-memory pipe: bytes written here are read, in order, from the
 * PipeInputStream made on it, on another thread. Reads wait for bytes until the pipe is closed.
 */
public class PipeOutputStream extends OutputStream {

    private final Object lock = new Object();
    private byte[] buffer = new byte[8192];
    private int start;
    private int end;
    private boolean closed;

    @Override
    public void write(int value) throws IOException {
        write(new byte[] { (byte) value }, 0, 1);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        synchronized (lock) {
            if (closed) {
                throw new IOException("pipe closed");
            }
            if (end + length > buffer.length) {
                // Drops what was read already, and grows the buffer when that is not enough.
                int pending = end - start;
                byte[] target = pending + length > buffer.length
                        ? new byte[Math.max(buffer.length * 2, pending + length)] : buffer;
                System.arraycopy(buffer, start, target, 0, pending);
                buffer = target;
                start = 0;
                end = pending;
            }
            System.arraycopy(bytes, offset, buffer, end, length);
            end += length;
            lock.notifyAll();
        }
    }

    @Override
    public void flush() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            closed = true;
            lock.notifyAll();
        }
    }

    /**
     * Reads up to length bytes, waiting until some are written; -1 once the pipe is closed and
     * drained.
     */
    final int read(byte[] bytes, int offset, int length) throws IOException {
        synchronized (lock) {
            while (start == end && !closed) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            if (start == end) {
                return -1;
            }
            int count = Math.min(length, end - start);
            System.arraycopy(buffer, start, bytes, offset, count);
            start += count;
            return count;
        }
    }

    final int available() {
        synchronized (lock) {
            return end - start;
        }
    }
}
