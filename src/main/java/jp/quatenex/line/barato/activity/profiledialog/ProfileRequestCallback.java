/*
 * Callback for a profile request whose success and failure paths both hide the host's loading
 * state first and end by showing its content. On success it refreshes the host's pending task if
 * one is set; on failure it picks a fixed message or a generic error dialog.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.os.Handler;


import unnamed.BaseCallback;
import unnamed.ErrorCode;
import unnamed.MessageDialogHelper;
import unnamed.ReceiveOperation;
import unnamed.ServiceException;

final class ProfileRequestCallback extends BaseCallback
{
    final ProfileController owner;
    final boolean silent;

    ProfileRequestCallback(ProfileController paramProfileController, Handler paramHandler, boolean paramBoolean)
    {
        super(paramHandler);
        owner = paramProfileController;
        silent = paramBoolean;
    }

    public final void onSuccess(ReceiveOperation paramReceiveOperation)
    {
        owner.host.hideLoading();
        if (owner.host.pendingTask != null)
        {
            ProfileTask localProfileTask = owner.host.pendingTask;
            String localPendingUrl = owner.host.pendingUrl;
            localProfileTask.refresh();
        }
        owner.host.showContent();
    }

    public final void onError(Throwable paramThrowable)
    {
        owner.host.hideLoading();
        // IllegalArgumentException and a ServiceException with NOT_A_MEMBER share one fixed
        // message resource; any other throwable goes to the generic error dialog with no click
        // listener.
        if (((paramThrowable instanceof IllegalArgumentException)) || (((paramThrowable instanceof ServiceException)) && (((ServiceException)paramThrowable).code == ErrorCode.NOT_A_MEMBER))) {
            MessageDialogHelper.showMessage(owner.host.context, 2131166859, null);
        } else {
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(owner.host.context, paramThrowable, null);
        }
        owner.host.showContent();
    }
}
