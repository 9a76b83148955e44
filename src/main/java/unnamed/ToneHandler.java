/*
 * Receives the picked tone's title as a message and shows it on the tone row, ignoring messages
 * with no object.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ToneHandler extends Handler
{
    final ToneClickListener listener;

    ToneHandler(ToneClickListener tonelistener)
    {
        super();
        listener = tonelistener;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // A null message or a null obj leaves the label unchanged; any other obj is shown through
        // String.valueOf.
        if (message != null && message.obj != null)
        {
            listener.fragment.toneButton.setValueText(String.valueOf(message.obj));
        }
    }
}
