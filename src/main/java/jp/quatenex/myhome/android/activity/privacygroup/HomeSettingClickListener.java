/*
 * Passes a click on its view to PrivacyGroupSettingsActivity.onHomeSettingClick, forwarding the
 * clicked view.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class HomeSettingClickListener implements View.OnClickListener
{

    final PrivacyGroupSettingsActivity activity;

    HomeSettingClickListener(PrivacyGroupSettingsActivity privacygroupsettingsactivity)
    {
        activity = privacygroupsettingsactivity;
    }

    public final void onClick(View v)
    {
        activity.onHomeSettingClick(v);
    }
}
