/*
 * Posted through runOnUiThread by GroupTicketTask to hand its exception to the task's callback on
 * the UI thread.
 */
package unnamed;

final class TicketErrorDelivery
    implements Runnable
{

    final GroupTicketTask parent;
    final Exception error;

    TicketErrorDelivery(GroupTicketTask grouptickettask, Exception exception)
    {
        parent = grouptickettask;
        error = exception;
    }

    @Override
    public final void run()
    {
        parent.callback.onError(error);
    }
}
