package jp.quatenex.line.barato.common.access;

/**
 * The size of the device's screen in pixels.
 */
public final class ScreenSize {

    public final int width;
    public final int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
