/*
 * Posted through runOnUiThread by GroupTicketTask to hand the fetched token to the task's callback
 * on the UI thread.
 */
package unnamed;

final class TicketSuccessDelivery
    implements Runnable
{
    final GroupTicketTask parent;
    final String ticket;

    TicketSuccessDelivery(GroupTicketTask parent, String ticketValue)
    {
        this.parent = parent;
        ticket = ticketValue;
    }

    @Override
    public final void run()
    {
        parent.callback.onSuccess(ticket);
    }
}
