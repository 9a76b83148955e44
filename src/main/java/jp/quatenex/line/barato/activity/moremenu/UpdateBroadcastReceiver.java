package jp.quatenex.line.barato.activity.moremenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.model.MainTabs;

import unnamed.MoreMenuManager;

/**
 * Handles the fragment's two broadcast actions. Update-badge rebuilds the grid at once, keeping
 * the banner. Update-info feeds the cached menu info to InfoCallback as if it were a fresh result,
 * so the same version, tab-count and language comparison decides whether to rebuild.
 */
final class UpdateBroadcastReceiver extends BroadcastReceiver
{
    final MoreMenuFragment parent;

    UpdateBroadcastReceiver(MoreMenuFragment paramMoreMenuFragment)
    {
        this.parent = paramMoreMenuFragment;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
        String str = paramIntent.getAction();
        if (MoreMenuFragment.updateBadgeAction.equals(str))
        {
            // Rebuilds directly on the receiver's thread instead of posting to the handler.
            parent.refreshGrid(false);
            return;
        }
        if (MoreMenuFragment.updateInfoAction.equals(str))
        {
            MainTabs localMainTabs = MoreMenuManager.getInstance().getCachedMoreMenuInfo();
            // If the cached info is the one already shown, its version and tab count match and no
            // rebuild follows.
            if (localMainTabs != null)
                parent.infoCallback.onSuccess(localMainTabs);
        }
    }
}
