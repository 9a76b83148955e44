/*
 * Mutable pair of height and width; the two-argument constructor takes height first, as
 * computeFittedSize relies on.
 */
package unnamed;

public final class Size
{

    public int height;
    public int width;

    public Size()
    {
    }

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
