package unnamed;

/**
 * The body of a response, read front to back: getLength is its whole size, remaining what is
 * still unread.
 */
public final class ResponseBody {
    private final byte[] data;
    private int position;

    public ResponseBody(byte[] data) {
        this.data = data != null ? data : new byte[0];
    }

    public final int getLength() {
        return this.data.length;
    }

    public final synchronized int remaining() {
        return this.data.length - this.position;
    }

    /** A copy of the whole body, whatever was read of it already. */
    public final byte[] toByteArray() {
        return this.data.clone();
    }

    /** Fills buffer from the unread part; returns how many bytes were copied. */
    public final int read(byte[] buffer) {
        return read(buffer, 0, buffer.length);
    }

    public final synchronized int read(byte[] buffer, int offset, int length) {
        int count = Math.min(length, this.data.length - this.position);
        System.arraycopy(this.data, this.position, buffer, offset, count);
        this.position += count;
        return count;
    }
}
