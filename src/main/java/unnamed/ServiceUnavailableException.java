/*
 * Failure that wrapException builds from a reset-connection error, keeping that error as its
 * cause.
 */
package unnamed;

public class ServiceUnavailableException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;

    public ServiceUnavailableException()
    {
    }

    public ServiceUnavailableException(Throwable throwable)
    {
        super(throwable, (byte) 0);
    }
}
