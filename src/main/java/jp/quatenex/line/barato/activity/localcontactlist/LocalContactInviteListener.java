/*
 * Passes each search-text change to the activity's filterContacts with false as the second
 * argument, so the list re-filters as the user types.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import jp.quatenex.line.barato.customview.OnSearchListener;

final class LocalContactInviteListener
    implements OnSearchListener
{

    LocalContactInviteListener(LocalContactInviteActivity localcontactinviteactivity)
    {
        activity = localcontactinviteactivity;
    }

    @Override
    public final void onSearchTextChanged(String s)
    {
        activity.filterContacts(s, false);
    }

    final LocalContactInviteActivity activity;
}
