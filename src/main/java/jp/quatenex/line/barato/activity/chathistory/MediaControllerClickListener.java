/*
 * On a click, refreshes the MediaController's play state, then shows the controls with a timeout
 * of 3000.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class MediaControllerClickListener
    implements android.view.View.OnClickListener
{
    final MediaController controller;

    @Override
    public final void onClick(View view)
    {
        controller.refreshPlayState();
        controller.show(3000);
    }

    MediaControllerClickListener(MediaController mediacontroller1)
    {
        super();
        controller = mediacontroller1;
    }
}
