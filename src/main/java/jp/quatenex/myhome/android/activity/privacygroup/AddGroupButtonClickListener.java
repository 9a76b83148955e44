/*
 * Forwards each click on its view to PrivacyGroupSettingsActivity.onAddGroupClick, passing the
 * clicked view along unchanged.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class AddGroupButtonClickListener implements View.OnClickListener
{

    final PrivacyGroupSettingsActivity activity;

    AddGroupButtonClickListener(PrivacyGroupSettingsActivity privacygroupsettingsactivity)
    {
        activity = privacygroupsettingsactivity;
    }

    public final void onClick(View v)
    {
        activity.onAddGroupClick(v);
    }
}
