/*
 * Failure that wrapException builds from a StopLongPollingException, keeping it as cause.
 */
package unnamed;

public class ProtocolException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;

    public ProtocolException()
    {
    }

    public ProtocolException(Throwable throwable)
    {
        super(throwable, (byte) 0);
    }
}
