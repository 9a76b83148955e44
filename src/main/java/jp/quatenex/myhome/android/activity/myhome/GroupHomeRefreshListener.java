/*
 * Turns a pull-to-refresh on the home list into a call to the activity's startReload with false as
 * its flag.
 */
package jp.quatenex.myhome.android.activity.myhome;

import jp.quatenex.grouphome.android.view.OnRefreshListener;

final class GroupHomeRefreshListener implements OnRefreshListener
{
    final MyHomeActivity activity;

    GroupHomeRefreshListener(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        activity.startReload(false);
    }
}
