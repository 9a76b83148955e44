/*
 * Sends one theme product event for a shop id and two longs through the product service; on a
 * Thrift failure it sleeps on this thread and asks its ThemeLoader to schedule the event again
 * with the next attempt number.
 */
package unnamed;

import org.apache.thrift.TException;

final class DownloadRetryTask
    implements Runnable
{

    final ThemeLoader owner;
    final String shopId;
    final long rangeStart;
    final long rangeEnd;
    final int attempt;

    DownloadRetryTask(ThemeLoader themeloader, String id, long start, long end, int attemptCount)
    {
        owner = themeloader;
        shopId = id;
        rangeStart = start;
        rangeEnd = end;
        attempt = attemptCount;
    }

    @Override
    public final void run()
    {
        UnifiedConnection productserviceclient = AccountManager.getProductService();
        try
        {
            productserviceclient.notifyProductEvent(ShopType.THEME.getKey(), shopId, rangeStart, rangeEnd);
        }
        catch(TException texception)
        {
            // Retry at most twice, waiting 10s and then 20s.
            int i = attempt + 1;
            // With attempt 0, failures give i = 1 and then i = 2, and i = 3 ends the retries; any
            // other exception is dropped with no retry.
            if(i <= 2)
            {
                try
                {
                    Thread.sleep(i * 10 * 1000);
                }
                catch(InterruptedException interruptedexception) { }
                owner.scheduleProductEvent(shopId, rangeStart, rangeEnd, i);
            }
        }
        catch(Exception exception) { }
    }
}
