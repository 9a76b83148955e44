/*
 * Abstract grayscale image with a fixed width and height. Subclasses supply pixel data through
 * getRow and getMatrix. Cropping throws unless a subclass overrides crop, and toString renders the
 * image as text, one character per pixel.
 */
package unnamed;

public abstract class LuminanceSource {
    private final int height;
    private final int width;

    public abstract byte[] getMatrix();

    public abstract byte[] getRow(int i, byte[] bArr);

    protected LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public LuminanceSource crop(int left, int top, int width, int height) {
        throw new UnsupportedOperationException("This luminance source does not support cropping.");
    }

    @Override
    public final String toString() {
        // getRow may return a different array from the one passed in, so the loop reassigns row on
        // each pass.
        byte[] row = new byte[this.width];
        // Each row needs width characters plus one newline, which is why the capacity is height *
        // (width + 1).
        StringBuilder sb = new StringBuilder(this.height * (this.width + 1));
        for (int y = 0; y < this.height; y++) {
            row = getRow(y, row);
            for (int x = 0; x < this.width; x++) {
                // Masking with 255 reads the signed byte as 0..255. For example, a byte of -56
                // becomes 200, which prints as a space, and 100 prints as '+'.
                int luminance = row[x] & 255;
                char c = luminance < 64 ? '#' : luminance < 128 ? '+' : luminance < 192 ? '.' : ' ';
                sb.append(c);
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
