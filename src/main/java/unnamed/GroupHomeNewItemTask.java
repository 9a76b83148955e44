/*
 * Runs HomeGroupManager.syncNewFlags and returns true unless that call throws.
 */
package unnamed;

final class GroupHomeNewItemTask implements TaskHandler
{
        @Override
        public final boolean execute()
        {
            HomeGroupManager.syncNewFlags();
            return true;
        }
}
