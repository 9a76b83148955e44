/*
 * Connects the selection controller's load-completion callback to ChooseMemberAdapter. When a
 * group's member list finishes loading, the adapter is told to rebind its rows.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import jp.quatenex.myhome.android.activity.privacygroup.controller.CompletionCallback;

final class AdapterRefreshListener
    implements CompletionCallback
{
    final ChooseMemberAdapter adapter;

    AdapterRefreshListener(ChooseMemberAdapter choosememberadapter)
    {
        adapter = choosememberadapter;
    }

    @Override
    public final void onComplete()
    {
        adapter.notifyDataSetChanged();
    }
}
