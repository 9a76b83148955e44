/*
 * Turns off the activity's loading state once a filter run completes; the result count is ignored.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.widget.Filter;

final class LocalContactFilterListener
    implements android.widget.Filter.FilterListener
{

    LocalContactFilterListener(LocalContactInviteActivity localcontactinviteactivity)
    {
        activity = localcontactinviteactivity;
    }

    @Override
    public final void onFilterComplete(int i)
    {
        activity.setLoading(false);
    }

    final LocalContactInviteActivity activity;
}
