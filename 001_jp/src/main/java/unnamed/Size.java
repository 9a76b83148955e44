package unnamed;

public final class Size
{

    private final int height;
    private final int width;

    /**
     * The first argument is the height, the second the width.
     */
    public Size(int i, int j)
    {
        height = i;
        width = j;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getWidth()
    {
        return width;
    }
}
