/*
 * Handles messages for an ESKDialogView on the thread that created this Handler: what 1 makes the
 * view's newBadge visible, and every other code is ignored.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DialogHandler
    extends Handler
{
    final ESKDialogView view;

    DialogHandler(ESKDialogView eskdialogview)
    {
        super();
        view = eskdialogview;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            view.newBadge.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
    }
}
