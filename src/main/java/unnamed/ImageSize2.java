/*
 * Immutable width and height pair, both required to be zero or more, with value equality on both
 * fields.
 */
package unnamed;

public final class ImageSize2
{
    private final int width;
    private final int height;

    public ImageSize2(int width, int height)
    {
        if (width < 0 || height < 0)
        {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    public final int getWidth()
    {
        return this.width;
    }

    public final int getHeight()
    {
        return this.height;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other instanceof ImageSize2)
        {
            ImageSize2 that = (ImageSize2) other;
            return this.width == that.width && this.height == that.height;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // For example 2x3 hashes to 2 * 32713 + 3 = 65429; large widths wrap in int arithmetic,
        // which still gives equal sizes equal hashes.
        return this.width * 32713 + this.height;
    }

    @Override
    public final String toString()
    {
        // Formats as width, "x", height, so 640 by 480 prints "640x480".
        return this.width + "x" + this.height;
    }
}
