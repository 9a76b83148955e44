/*
 * Failure for a connection problem: a not-connected error or a SocketException.
 */
package unnamed;

public class NetworkException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;

    public NetworkException()
    {
    }

    public NetworkException(Throwable throwable)
    {
        super(throwable, (byte) 0);
    }
}
