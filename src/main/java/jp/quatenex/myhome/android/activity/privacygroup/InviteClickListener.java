/*
 * Forwards the invite button's click to SelectPrivacyGroupMemberActivity.onInviteClick, which
 * collects the selection and opens group creation.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class InviteClickListener implements View.OnClickListener
{

    final SelectPrivacyGroupMemberActivity activity;

    InviteClickListener(SelectPrivacyGroupMemberActivity selectprivacygroupmemberactivity)
    {
        activity = selectprivacygroupmemberactivity;
    }

    public final void onClick(View v)
    {
        activity.onInviteClick(v);
    }
}
