/*
 * Routes a click to the owning PrivacyGroupSettingsActivity's onAddGroupClick with the clicked
 * view, the same target AddGroupButtonClickListener calls.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class AddGroupClickListener implements View.OnClickListener
{

    final PrivacyGroupSettingsActivity activity;

    AddGroupClickListener(PrivacyGroupSettingsActivity privacygroupsettingsactivity)
    {
        activity = privacygroupsettingsactivity;
    }

    public final void onClick(View v)
    {
        activity.onAddGroupClick(v);
    }
}
