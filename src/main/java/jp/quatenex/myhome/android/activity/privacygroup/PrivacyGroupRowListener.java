/*
 * Handles taps and move gestures on privacy group settings rows. A tap opens
 * CreatePrivacyGroupActivity for that row's group model, and a move start switches the list into
 * move mode and begins moving that row.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Intent;

final class PrivacyGroupRowListener
    implements PrivacyGroupRowCallback
{

    final PrivacyGroupSettingsActivity activity;

    PrivacyGroupRowListener(PrivacyGroupSettingsActivity privacygroupsettingsactivity)
    {
        activity = privacygroupsettingsactivity;
    }

    public final void onItemClick(int position)
    {
        Intent intent = CreatePrivacyGroupActivity.createIntent(activity, activity.settingsAdapter.getRow(position).model, null);
        activity.startActivity(intent);
    }

    public final void onMoveStart(int position)
    {
        // The move-mode check keeps another touch from restarting a move already under way.
        if (!activity.groupListView.isMoveMode())
        {
            activity.groupListView.setMoveMode(true);
            activity.groupListView.startMove(position);
        }
    }
}
