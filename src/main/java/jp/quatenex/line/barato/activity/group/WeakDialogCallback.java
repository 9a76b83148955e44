/*
 * Callback for a request made from a GroupInvitationDialog. It closes the dialog when the request
 * finishes and, on error, offers a retry through RetryClickListener. The dialog is held only
 * weakly, so if it has been collected or is no longer showing, both callbacks do nothing. The
 * Handler is passed straight to BaseCallback.
 */
package jp.quatenex.line.barato.activity.group;

import android.os.Handler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.ReceiveOperation;
import unnamed.BaseCallback;
import unnamed.ServiceException;

final class WeakDialogCallback extends BaseCallback
{

    /**
     * Weak so that a pending request does not keep the dialog and its Context reachable.
     */
    private final Reference dialogRef;
    /**
     * When true, a ServiceException gets a fixed message dialog; otherwise, and for any other
     * throwable, the error dialog is used.
     */
    private final boolean showRetryOnError;

    WeakDialogCallback(Handler handler, GroupInvitationDialog joingroupdialog, boolean showRetryOnError)
    {
        super(handler);
        dialogRef = new WeakReference(joingroupdialog);
        this.showRetryOnError = showRetryOnError;
    }

    @Override
    public final void onSuccess(ReceiveOperation receiveoperation)
    {
        GroupInvitationDialog joingroupdialog = (GroupInvitationDialog)dialogRef.get();
        // Also skips close when the dialog has already been dismissed.
        if (joingroupdialog != null && joingroupdialog.isShowing())
        {
            joingroupdialog.close();
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        GroupInvitationDialog joingroupdialog = (GroupInvitationDialog)dialogRef.get();
        if (joingroupdialog != null && joingroupdialog.isShowing())
        {
            joingroupdialog.close();
            // Both error dialogs below get this listener, so either one can start a retry tied to
            // this dialog.
            RetryClickListener retryclicklistener = new RetryClickListener(joingroupdialog);
            if (showRetryOnError && (throwable instanceof ServiceException))
            {
                DialogUtil.showMessageDialog(joingroupdialog.context, -1, 2131166329, retryclicklistener);
                return;
            } else
            {
                jp.quatenex.line.barato.util.ErrorDialogs.showErrorDialog(joingroupdialog.context, throwable, retryclicklistener);
                return;
            }
        } else
        {
            return;
        }
    }
}
