/*
 * Failure for a long-polling timeout status or a cancelled-polling error, optionally keeping its
 * cause.
 */
package unnamed;

public class LongPollingTimeoutException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;

    public LongPollingTimeoutException()
    {
    }

    public LongPollingTimeoutException(Throwable throwable)
    {
        super(throwable, (byte) 0);
    }
}
