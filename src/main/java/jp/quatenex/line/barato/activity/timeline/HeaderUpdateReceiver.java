package jp.quatenex.line.barato.activity.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * For a timeline outside the main screen: the badge and new-post broadcasts update its own
 * header's notice count.
 */
final class HeaderUpdateReceiver extends BroadcastReceiver {
    final TimelineFragment fragment;

    HeaderUpdateReceiver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.contentPage != null) {
            fragment.contentPage.updateTimelineNotiCount();
        }
    }
}
