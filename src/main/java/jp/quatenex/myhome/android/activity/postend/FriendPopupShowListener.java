/*
 * Logs the "friendpopup_timeline" analytics event each time the profile dialog that
 * FriendAddCallback attached it to is shown.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.DialogInterface;

import unnamed.AnalyticsTracker;

final class FriendPopupShowListener
    implements android.content.DialogInterface.OnShowListener
{

    final FriendAddCallback parent;

    @Override
    public final void onShow(DialogInterface dialog)
    {
        AnalyticsTracker.getInstance().track("friendpopup_timeline");
    }

    FriendPopupShowListener(final FriendAddCallback parent)
    {
        super();
        this.parent = parent;
    }
}
