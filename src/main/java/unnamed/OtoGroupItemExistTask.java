/*
 * Runs HomeGroupManager.syncGroups and returns true unless that call throws.
 */
package unnamed;

final class OtoGroupItemExistTask implements TaskHandler
{
        @Override
        public final boolean execute()
        {
            HomeGroupManager.syncGroups();
            return true;
        }
}
