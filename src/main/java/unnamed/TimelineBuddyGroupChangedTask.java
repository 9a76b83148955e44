/*
 * Returns the result of GroupSyncManager's sync, with any Exception from it turned into false.
 */
package unnamed;

import jp.quatenex.myhome.android.activity.privacygroup.controller.GroupSyncManager;

final class TimelineBuddyGroupChangedTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        boolean result = false;
        try
        {
            result = GroupSyncManager.getInstance().sync();
        }
        catch (Exception e)
        {
        }

        return result;
    }
}
