package unnamed;

/** The size of a saved image in pixels, and of its file in bytes (0 when it has no file). */
public final class ImageInfo {
    private final int width;
    private final int height;
    private final int fileSize;

    public ImageInfo(int width, int height, int fileSize) {
        this.width = width;
        this.height = height;
        this.fileSize = fileSize;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getFileSize() {
        return fileSize;
    }
}
