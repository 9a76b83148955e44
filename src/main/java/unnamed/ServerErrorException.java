/*
 * Failure that wrapException builds from a request-timeout error, keeping it as cause.
 */
package unnamed;

public class ServerErrorException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;

    public ServerErrorException()
    {
    }

    public ServerErrorException(Throwable throwable)
    {
        super(throwable, (byte) 0);
    }
}
