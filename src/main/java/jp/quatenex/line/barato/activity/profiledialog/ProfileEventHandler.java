/*
 * Routes operations received through the handler to the dialog. A profile update for the shown
 * user refreshes it, and an unregister notice for that user shows a toast and dismisses it. Other
 * types and null operations are ignored.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.os.Handler;
import android.widget.Toast;

import unnamed.HandlerDispatcher;
import unnamed.Operation;
import unnamed.OperationType;
import unnamed.NotifiedUnregisterUserHandler;

final class ProfileEventHandler extends HandlerDispatcher
{
    final ProfileDialog dialog;

    ProfileEventHandler(ProfileDialog dialog, Handler handler)
    {
        super(handler);
        this.dialog = dialog;
    }

    @Override
    public final void onOperation(Operation messageItem)
    {
        OperationType type = messageItem == null ? null : messageItem.type;

        if (type != null) {
            switch (type) {
                case NOTIFIED_UPDATE_PROFILE:
                    if (messageItem.param1 != null && messageItem.param1.equals(this.dialog.userMid)) {
                        this.dialog.refresh();
                    }
                    break;
                case NOTIFIED_UNREGISTER_USER:
                    // The mid comes from NotifiedUnregisterUserHandler.getMid and is checked for
                    // null before the comparison.
                    String mid = NotifiedUnregisterUserHandler.getMid(messageItem);
                    if (mid != null && mid.equals(this.dialog.userMid)) {
                        Toast.makeText(this.dialog.context, 2131166624, Toast.LENGTH_SHORT).show();
                        // An IllegalArgumentException from dismiss is caught and ignored. The
                        // toast has already been shown and handling ends normally.
                        try {
                            this.dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                        }
                    }
                    break;
            }
        }
    }
}
