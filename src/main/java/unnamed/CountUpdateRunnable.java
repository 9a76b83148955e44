/*
 * Carries a count read off the UI thread and, when run, sets it as the present box button's badge.
 */
package unnamed;

 final class CountUpdateRunnable
    implements Runnable
{

    final ShopCountObserver owner;
    final int count;
    CountUpdateRunnable(ShopCountObserver shopcountobserver, int i)
    {
        owner = shopcountobserver;
        count = i;
    }

    public final void run()
    {
        owner.owner.presentBoxButton.setBadgeCount(count);
    }
}
