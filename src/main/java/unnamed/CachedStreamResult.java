package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A downloaded body handed over as a stream. The reader owns the stream and closes it.
 */
public final class CachedStreamResult {
    private final InputStream stream;
    final FileCacheLoadTask task;

    CachedStreamResult(InputStream stream, FileCacheLoadTask task) {
        this.stream = stream;
        this.task = task;
    }

    public final InputStream getStream() {
        return stream;
    }

    public final void close() {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
