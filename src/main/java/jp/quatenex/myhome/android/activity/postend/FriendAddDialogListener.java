/*
 * Profile dialog callback that records a FRIENDS_ADD_TIMELINE analytics event each time the dialog
 * reports a user action. Neither the dialog nor the action string is inspected, so every action
 * counts the same.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class FriendAddDialogListener extends ProfileDialogCallback
{

    final FriendAddCallback parent;

    @Override
    protected final void onUserAction(ProfileDialog profiledialog, String s)
    {
        AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_ADD_TIMELINE);
    }

    FriendAddDialogListener(final FriendAddCallback parent)
    {
        super();
        this.parent = parent;
    }
}
