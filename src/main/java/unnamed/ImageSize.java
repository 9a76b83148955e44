package unnamed;

/**
 * A width and a height in pixels, filled in by the bitmap size helpers. A size read from a file
 * that could not be decoded is -1 by -1.
 */
public final class ImageSize
{

    public int width;
    public int height;

    public ImageSize()
    {
    }

    public ImageSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
