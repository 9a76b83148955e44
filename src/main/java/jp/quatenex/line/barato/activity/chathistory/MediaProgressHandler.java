/*
 * Drives a MediaController from its message queue: what 2 refreshes progress and may reschedule
 * itself, and what 1 hides the controls.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;
import android.os.Message;

final class MediaProgressHandler extends Handler
{
    final MediaController controller;

    MediaProgressHandler(MediaController mediacontroller1)
    {
        super();
        controller = mediacontroller1;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 2:
            int i = controller.updateProgress();
            // keep refreshing once per second boundary while playing and not dragged
            if(!controller.dragging && controller.showing && controller.mediaPlayer.isPlaying())
            {
                Message message1 = obtainMessage(2);
                // The delay lands the next refresh on the next whole thousand of the value
                // updateProgress returned: 4300 gives 1000 - 300 = 700.
                sendMessageDelayed(message1, 1000 - i % 1000);
            }
            break;

        case 1:
            controller.hide();
            break;
        }
    }
}
