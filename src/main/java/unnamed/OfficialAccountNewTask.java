/*
 * Counts new releases through BuddyNewReleaseManager and broadcasts BuddyListActivity's update
 * intent only when the count is above zero.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.addfriend.BuddyListActivity;
import jp.quatenex.line.barato.activity.addfriend.BuddyNewReleaseManager;

final class OfficialAccountNewTask implements TaskHandler
{
        @Override
        public final boolean execute()
        {
            boolean result = false;
            try
            {
                final int countNewReleases = BuddyNewReleaseManager.getInstance().countNewReleases();
                // A count of zero still returns true; only an exception makes the result false.
                if (countNewReleases > 0)
                {
                    BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), BuddyListActivity.createUpdateIntent());
                }
                result = true;
            }
            catch (Exception e)
            {
            }
            return result;
        }
}
