/*
 * Handles the add-friend activity's friend list load, and both outcomes set emptyStateEnabled
 * first. A non-empty list goes to the adapter, the list is shown, and new releases for the
 * account's country are fetched through AddfriendContactsCallback. A null or empty list, or an
 * error, shows the empty state only when there is no adapter or the recommended count is zero.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

import unnamed.AccountInfo;

final class AddfriendLoadListener extends RequestCallback
{
    final AddfriendActivity activity;

    AddfriendLoadListener(AddfriendActivity parent)
    {
        this.activity = parent;
    }

    @Override
    protected final void onItemsLoaded(List list)
    {
        activity.emptyStateEnabled = true;
        if (list != null && list.size() > 0)
        {
            activity.friendAdapter.applyCursors(list);
            activity.showList();
            BuddyNewReleaseManager.getInstance().fetchNewReleases(new AddfriendContactsCallback(this, AccountInfo.getInstance().getCountryCode()));
        }
        else
        {
            if (activity.friendAdapter == null || RecommendListAdapter.getRecommendedCount() == 0)
            {
                activity.updateEmptyState();
            }
        }
    }

    @Override
    protected final void onError(Exception e)
    {
        activity.emptyStateEnabled = true;
        if (activity.friendAdapter == null || RecommendListAdapter.getRecommendedCount() == 0)
        {
            activity.updateEmptyState();
        }
    }
}
