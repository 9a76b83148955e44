/*
 * Shows the outcome of an invite on the looper of the thread that created it. Message 1 opens a
 * message dialog whose click listener is a DialogClickFinisher for the activity. Message 2 shows
 * an error dialog for the attached Throwable.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.os.Handler;
import android.os.Message;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.DialogClickFinisher;

final class LocalContactInviteHandler extends Handler
{

    LocalContactInviteHandler(LocalContactInviteActivity localcontactinviteactivity)
    {
        super();
        activity = localcontactinviteactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 1:
                DialogUtil.createAndShowDialog(activity.context, null, activity.getString(0x7f0704f1), Integer.valueOf(0x7f070436), new DialogClickFinisher(activity), null, null, false);
                break;
            case 2:
                // instanceof already excludes null. A message 2 without a Throwable falls back to
                // the generic unknown-error dialog, and other codes are ignored.
                if (message.obj != null && message.obj instanceof Throwable)
                {
                    ErrorDialogs.showErrorDialog(activity.context, (Throwable)message.obj, null);
                    break;
                }
                DialogUtil.createUnknownErrorDialog(activity.context, null);
                break;
            default:
                break;
        }
    }

    final LocalContactInviteActivity activity;
}
