/*
 * Banner click handler used when a broadcast shows the banner; it reloads the timeline with both
 * loadPosts flags true, which shows the loading view.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.view.View;

final class NewPostClickListener
    implements android.view.View.OnClickListener
{
    final NewPostReceiver receiver;

    NewPostClickListener(NewPostReceiver newpostreceiver)
    {
        super();
        receiver = newpostreceiver;
    }

    @Override
    public final void onClick(View view)
    {
        receiver.banner.controller.loadPosts(true, true);
    }
}
