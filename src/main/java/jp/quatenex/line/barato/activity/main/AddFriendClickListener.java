/*
 * Opens the add-friend screen from the header's left button, then reports the tap to two analytics
 * channels. The context is copied once at construction, from either a MainHeaderController or a
 * MainHeaderManager. A later change to their context therefore does not reach an existing
 * listener.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.EventReporter;
import unnamed.TrackingEvent;

final class AddFriendClickListener implements View.OnClickListener {
    final Context context;

    AddFriendClickListener(MainHeaderController controller) {
        this.context = controller.context;
    }

    AddFriendClickListener(MainHeaderManager manager) {
        this.context = manager.context;
    }

    @Override
    public final void onClick(final View view) {
        context.startActivity(new Intent(context, AddfriendActivity.class));
        // @formatter:off
        // 친구>Top우측 추가하기
        EventReporter.
        		newBuilder(AnalyticsEvent.FRIENDS_CLICK_RIGHT_TOP_ADD_IN_FRIENDS).send();
        AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_FRIEND_ADD, null);
        // @formatter:on
    }
}
