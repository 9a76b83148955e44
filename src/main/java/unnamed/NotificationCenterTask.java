/*
 * Refreshes the unread count via NotificationCenterHelper under RetryableTask's bounded failure
 * counting.
 */
package unnamed;

final class NotificationCenterTask extends RetryableTask
{
    @Override
    protected final boolean doTask() throws Exception
    {
        NotificationCenterHelper.refreshUnreadCount();
        return true;
    }
}
