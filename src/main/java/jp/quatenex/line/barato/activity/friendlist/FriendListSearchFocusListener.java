/*
 * Sends a search click event and a search tracking event each time the search field gains focus;
 * losing focus does nothing.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.view.View;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.EventReporter;
import unnamed.TrackingEvent;

final class FriendListSearchFocusListener implements View.OnFocusChangeListener {
    final FriendListFriendView friendView;

    FriendListSearchFocusListener(FriendListFriendView view) {
        this.friendView = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EventReporter.newBuilder(AnalyticsEvent.FRIENDS_CLICK_SEARCH_IN_FRIENDS).send();
            AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_SEARCH, null);
        }
    }
}
