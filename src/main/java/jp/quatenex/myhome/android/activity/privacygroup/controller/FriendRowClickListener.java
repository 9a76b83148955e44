/*
 * Runs ActivityLauncher for the member id captured when the row was bound, passing the list
 * activity's sourceType, whenever a friend row in the shared group list is tapped.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.view.View;

import jp.quatenex.myhome.android.activity.ActivityLauncher;

final class FriendRowClickListener implements View.OnClickListener
{

    final SharedPrivacyGroupListAdapter adapter;
    final String memberId;

    FriendRowClickListener(SharedPrivacyGroupListAdapter adapter, final String memberId)
    {
        this.adapter = adapter;
        this.memberId = memberId;
    }

    @Override
    public final void onClick(View v)
    {
        ActivityLauncher.launch(adapter.activity, memberId, adapter.activity.sourceType);
    }
}
