package unnamed;

import java.io.File;

/**
 * The body of one request to the LINE server: bytes in memory, or a file (an upload) that is read
 * while sending. The retry flag, when set, tells the transport whether a failed send may go out
 * again; compressed says whether the body is sent compressed.
 */
public final class RequestPayload {
    private final byte[] data;
    private final File file;
    private Boolean retryFlag;
    private Boolean compressed;

    public RequestPayload(byte[] data) {
        this.data = data;
        this.file = null;
    }

    public RequestPayload(File file) {
        this.data = null;
        this.file = file;
    }

    /** The bytes of an in-memory body; null for a file body. */
    public byte[] getData() {
        return data;
    }

    /** The file of an upload body; null for an in-memory body. */
    public File getFile() {
        return file;
    }

    public void setRetryFlag(Boolean retryFlag) {
        this.retryFlag = retryFlag;
    }

    public void setCompressed(Boolean compressed) {
        this.compressed = compressed;
    }
}
