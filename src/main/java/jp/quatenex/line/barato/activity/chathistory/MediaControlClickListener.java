/*
 * On a click, refreshes the MediaController's progress display, then shows the controls with a
 * timeout of 3000.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class MediaControlClickListener
    implements android.view.View.OnClickListener
{
    final MediaController controller;

    @Override
    public final void onClick(View view)
    {
        controller.updateProgress();
        controller.show(3000);
    }

    MediaControlClickListener(MediaController mediacontroller1)
    {
        super();
        controller = mediacontroller1;
    }
}
