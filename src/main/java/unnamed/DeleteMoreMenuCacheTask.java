package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

/**
 * The server reported that the cached more-menu (revision moreMenuId) is out of date: the cache
 * is marked stale and the menu is loaded again.
 */
final class DeleteMoreMenuCacheTask extends QueueTask
{

    final long moreMenuId;

    DeleteMoreMenuCacheTask(long moreMenuId, byte flags)
    {
        super(-1, SyncType.DELETE_MORE_MENU_OLD_CACHE);
        this.moreMenuId = moreMenuId;
    }

    @Override
    public Object execute() throws Exception
    {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.MORE_MENU_INFO_NEED_UPDATE, Boolean.toString(true));
        MoreMenuManager.refreshMoreMenuInfo(true, false, null);
        return null;
    }
}
