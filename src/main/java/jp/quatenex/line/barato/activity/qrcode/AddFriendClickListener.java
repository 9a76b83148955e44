/*
 * Click handler for the add-friend button that FindFriendTask puts on the title view. It shows the
 * activity's progress dialog, looks up sourceText with an AddFriendCallback that decides the next
 * step, and records a tracking event right after the lookup starts, whatever its outcome.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.view.View;

import unnamed.AnalyticsTracker;
import unnamed.ProfileFetcher;
import unnamed.TrackingEvent;

/**
 * 友だち追加ボタン
 */
final class AddFriendClickListener implements View.OnClickListener
{
    final AddFriendByQRCodeActivity activity;

    AddFriendClickListener(final AddFriendByQRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        final AddFriendByQRCodeActivity activity = this.activity;
        final String userId = activity.sourceText;

        activity.progressDialog.show();
        ProfileFetcher.getInstance().fetchContact(userId, new AddFriendCallback(activity));

        // tracking
        AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_ADD_QRCODE, null);
    }
}
