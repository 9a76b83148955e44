package unnamed;

/**
 * An image could not be loaded or decoded.
 */
public class ImageLoadException extends Exception
{

    private static final long serialVersionUID = 1L;

    public ImageLoadException(String message)
    {
        super(message);
    }

    public ImageLoadException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
