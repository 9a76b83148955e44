/*
 * Runs sendPollRequest on the connection as a task. A LegyException from sending is caught and
 * discarded.
 */
package unnamed;

final class PollRunnable
    implements Runnable
{

    final SpdyConnection connection;

    PollRunnable(SpdyConnection spdyconnection)
    {
        connection = spdyconnection;
    }

    @Override
    public final void run()
    {
        try
        {
            connection.sendPollRequest();
        }
        catch(LegyException legyexception) { }
    }
}
