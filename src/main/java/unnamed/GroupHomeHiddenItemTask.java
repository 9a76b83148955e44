/*
 * Runs HomeGroupManager.syncHiddenGroups and returns true unless that call throws.
 */
package unnamed;

final class GroupHomeHiddenItemTask implements TaskHandler
{
        @Override
        public final boolean execute()
        {
            HomeGroupManager.syncHiddenGroups();
            return true;
        }
}
