/*
 * Restarts member loading from the error view's retry click; startLoading puts the screen back
 * into its loading state.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{

    final SelectPrivacyGroupMemberActivity activity;

    RetryClickListener(SelectPrivacyGroupMemberActivity selectprivacygroupmemberactivity)
    {
        activity = selectprivacygroupmemberactivity;
    }

    public final void onClick(View v)
    {
        activity.startLoading();
    }
}
