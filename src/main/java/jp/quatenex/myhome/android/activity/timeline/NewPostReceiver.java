/*
 * Broadcast receiver owned by NewPostBanner. On the new-post icon update action it shows the
 * banner with animation and a click listener that reloads the timeline.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NewPostReceiver extends BroadcastReceiver
{

    final NewPostBanner banner;

    NewPostReceiver(NewPostBanner banner1)
    {
        super();
        banner = banner1;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Any other action is ignored. show still checks the pending flag and the load state
        // before adding a banner.
        if(intent.getAction() != null && "jp.quatenex.line.barato.common.UPDATE_NEWPOST_ICON_OF_TIMELINE".equals(intent.getAction()))
            banner.show(banner.controller.activity, true, new NewPostClickListener(this));
    }
}
