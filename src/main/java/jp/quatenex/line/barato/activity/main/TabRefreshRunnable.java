/*
 * Flushes the manager's queued badge tasks; onPageSelected posts it on the handler with a 300 ms
 * delay.
 */
package jp.quatenex.line.barato.activity.main;

final class TabRefreshRunnable
    implements Runnable
{

    final MainTabManager tabManager;

    TabRefreshRunnable(MainTabManager maintabmanager)
    {
        super();
        tabManager = maintabmanager;
    }

    @Override
    public final void run()
    {
        tabManager.flushPendingUpdates();
    }
}
