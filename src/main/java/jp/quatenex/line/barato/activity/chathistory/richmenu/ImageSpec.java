package jp.quatenex.line.barato.activity.chathistory.richmenu;

/**
 * An image to load: its address, its size, and the largest size it may be decoded at.
 */
public final class ImageSpec {
    public final String url;
    public final int width;
    public final int height;
    public final int maxWidth;
    public final int maxHeight;

    public ImageSpec(String url, int width, int height, int maxWidth, int maxHeight) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
