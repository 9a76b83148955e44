package unnamed;

/**
 * An image file could not be read, written or deleted, or the external storage it lives on is
 * not writable.
 */
public class ImageFileException extends Exception
{

    private static final long serialVersionUID = 1L;

    public ImageFileException()
    {
    }

    public ImageFileException(String message)
    {
        super(message);
    }

    public ImageFileException(Throwable cause)
    {
        super(cause);
    }

    public ImageFileException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
