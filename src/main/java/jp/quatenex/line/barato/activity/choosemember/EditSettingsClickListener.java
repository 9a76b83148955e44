/*
 * Opens the settings screen from the edit-member screen after sending an analytics event, and
 * marks on the activity that settings were opened.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

import unnamed.AnalyticsEvent;
import unnamed.EventReporter;

final class EditSettingsClickListener
    implements android.view.View.OnClickListener
{

    final EditMemberActivity activity;

    EditSettingsClickListener(EditMemberActivity editmemberactivity)
    {
        activity = editmemberactivity;
    }

    @Override
    public final void onClick(View view)
    {
        EventReporter.newBuilder(AnalyticsEvent.FRIENDS_CLICK_SETTINGS_IN_EDIT_FRIENDS).send();
        // The flag is set before the new activity starts, so it is already true when the edit
        // screen is left.
        activity.settingsOpened = true;
        activity.startActivity((new Intent(activity.context, SettingsBaseFragmentActivity.class)).putExtra("extra_id", 8));
    }
}
