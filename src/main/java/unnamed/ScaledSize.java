package unnamed;

/**
 * A size that was fitted into a box, built as (height, width).
 */
public final class ScaledSize {
    private final int height;
    private final int width;

    public ScaledSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
