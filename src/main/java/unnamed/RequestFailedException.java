/*
 * Failure for a request the HTTP layer denied, with or without its cause.
 */
package unnamed;

public class RequestFailedException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;

    public RequestFailedException()
    {
    }

    public RequestFailedException(Throwable throwable)
    {
        super(throwable, (byte) 0);
    }
}
