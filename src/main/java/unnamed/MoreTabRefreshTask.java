/*
 * Refreshes the more-menu info and then broadcasts MoreMenuFragment's update intent, returning
 * false if any step throws.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.moremenu.MoreMenuFragment;

final class MoreTabRefreshTask implements TaskHandler
{
            @Override
            public final boolean execute()
            {
                boolean result;
                try
                {
                    result = true;
                    // firstFetch is true when no more-menu info is cached yet and is passed as the
                    // first refresh argument.
                    boolean firstFetch = MoreMenuManager.getInstance().getCachedMoreMenuInfo() == null;
                    MoreMenuManager.getInstance();
                    MoreMenuManager.refreshMoreMenuInfo(firstFetch, false, null);
                    // The broadcast runs only after the refresh returns, so a throwing refresh
                    // sends nothing.
                    BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), MoreMenuFragment.newUpdateInfoIntent());
                }
                catch (Exception e)
                {
                    result = false;
                }
                return result;
            }
}
