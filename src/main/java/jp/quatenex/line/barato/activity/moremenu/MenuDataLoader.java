/*
 * Reads the cached more-menu data on whichever thread runs it, then posts a ModelRefreshTask
 * carrying that data to the fragment's handler so the refresh runs on the handler's thread.
 */
package jp.quatenex.line.barato.activity.moremenu;

import jp.quatenex.line.barato.model.MainTabs;

import unnamed.MoreMenuManager;

final class MenuDataLoader
    implements Runnable
{

    final MoreMenuFragment owner;

    MenuDataLoader(MoreMenuFragment moremenufragment)
    {
        owner = moremenufragment;
    }

    @Override
    public final void run()
    {
        MainTabs maintabs = MoreMenuManager.getInstance().getCachedMoreMenuInfo();
        owner.handler.post(new ModelRefreshTask(this, maintabs));
    }
}
