/*
 * Turns handler messages into grid rebuilds on the handler's thread. Messages 0 (new info) and 2
 * (language change) rebuild with a new top banner, 3 (data change) rebuilds keeping the banner,
 * and 1 or any other value does nothing.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.os.Handler;
import android.os.Message;

final class MoreMenuHandler extends Handler
{
    final MoreMenuFragment parent;

    MoreMenuHandler(MoreMenuFragment paramMoreMenuFragment)
    {
        this.parent = paramMoreMenuFragment;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
        case 1:
        default:
            return;
        case 0:
            parent.refreshGrid(true);
            return;
        case 2:
            parent.refreshGrid(true);
            return;
        // Case 3 leaves the switch and reaches the rebuild without a new banner below.
        case 3:
        }
        parent.refreshGrid(false);
    }
}
