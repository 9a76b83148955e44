package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * Reads through to the wrapped stream while the task that reads it goes on: once the task is
 * aborted, the next read fails with InterruptedIOException, so a decode stops part way.
 */
public final class ProgressInputStream extends FilterInputStream {

    private final Abortable task;

    public ProgressInputStream(InputStream in, Abortable task) {
        super(in);
        this.task = task;
    }

    private void checkAborted() throws InterruptedIOException {
        if (task.isAborted()) {
            throw new InterruptedIOException("aborted");
        }
    }

    @Override
    public int read() throws IOException {
        checkAborted();
        return super.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        checkAborted();
        return super.read(buffer, offset, count);
    }

    @Override
    public long skip(long count) throws IOException {
        checkAborted();
        return super.skip(count);
    }
}
