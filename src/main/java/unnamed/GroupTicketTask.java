/*
 * Fetches the group ticket on a worker thread, stores it with the group record, and reports the
 * token or the error back on the activity's UI thread.
 */
package unnamed;

import android.app.Activity;

final class GroupTicketTask
    implements Runnable
{
    final String ticket;
    final Activity activity;
    final InvitationCallback callback;

    GroupTicketTask(String ticket, Activity activity1, InvitationCallback invitationCallback)
    {
        this.ticket = ticket;
        activity = activity1;
        callback = invitationCallback;
    }

    @Override
    public final void run()
    {
        try
        {
            String token = ConnectionManager.getConnection().getGroupTicket(ticket);
            // An empty token is turned into an exception so it takes the error path.
            if(StringUtils.isEmpty(token))
                throw new Exception("group invitation ticket is empty");
            GroupDatabase.updateGroupFavorite(ticket, false, 0L, true, token);
            // With no activity or callback, the outcome is not reported; exceptions from the
            // database update also take the error path.
            if(activity != null && callback != null)
                activity.runOnUiThread(new TicketSuccessDelivery(this, token));
        }
        catch(Exception exception)
        {
            if(activity != null && callback != null)
                activity.runOnUiThread(new TicketErrorDelivery(this, exception));
        }
    }
}
