/*
 * AsyncTask that joins the group named by the invitation dialog on a worker thread and reports any
 * failure on the UI thread. doInBackground returns the exception, or null on success, as its
 * result. onPostExecute closes the dialog first; for a ServiceException it then picks a message by
 * error code, and for other codes or a TException it uses the generic error dialog. Success shows
 * nothing beyond closing the dialog.
 */
package jp.quatenex.line.barato.activity.group;

import jp.quatenex.line.barato.common.view.DialogUtil;
import android.os.AsyncTask;

import jp.quatenex.line.barato.util.ErrorDialogs;
import unnamed.RequestSequence;
import unnamed.AccountManager;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import org.apache.thrift.TException;

// Referenced classes of package jp.quatenex.line.barato.activity.group:
//            GroupInvitationDialog

final class JoinGroupTask extends AsyncTask
{

    /**
     * Supplies the group id, inviter and Context, and is held strongly until the task finishes.
     */
    final GroupInvitationDialog dialog;

    JoinGroupTask(GroupInvitationDialog invitationDialog)
    {
        super();
        dialog = invitationDialog;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // Returning the exception as the result moves error handling onto the UI thread, where
        // dialogs can be shown.
        return joinGroup();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // joinGroup returns only null or an Exception, so this cast matches each result it
        // produces.
        Exception exception = (Exception)obj;
        // Closed on both success and failure, before any message appears.
        dialog.close();
        if (exception != null)
        {
            if (exception instanceof ServiceException)
            {
                ErrorCode errorcode = ((ServiceException)exception).code;
                // Same code-to-message mapping as ShowGroupErrorTask, but with no listener, and
                // the error dialog for unlisted codes.
                if (errorcode == ErrorCode.NOT_FOUND)
                {
                    // NOT_FOUND, INVALID_MID and NOT_AVAILABLE_USER all show this same message
                    // resource.
                    DialogUtil.showMessage(dialog.context, 2131166862, null);
                    return;
                }
                if (errorcode == ErrorCode.INVALID_MID)
                {
                    DialogUtil.showMessage(dialog.context, 2131166862, null);
                    return;
                }
                if (errorcode == ErrorCode.NOT_AVAILABLE_USER)
                {
                    DialogUtil.showMessage(dialog.context, 2131166862, null);
                    return;
                }
                if (errorcode == ErrorCode.PREVENTED_JOIN_BY_TICKET)
                {
                    DialogUtil.showMessage(dialog.context, 2131166860, null);
                    return;
                }
                if (errorcode == ErrorCode.INVALID_LENGTH)
                {
                    DialogUtil.showMessage(dialog.context, 2131166880, null);
                    return;
                } else
                {
                    ErrorDialogs.showErrorDialog(dialog.context, exception, null);
                    return;
                }
            } else
            {
                // Reached for TException, the only other exception joinGroup returns.
                ErrorDialogs.showErrorDialog(dialog.context, exception, null);
                return;
            }
        }
    }

    /**
     * Only ServiceException and TException are returned as results; any other exception
     * propagates out of doInBackground.
     */
    private Exception joinGroup()
    {
        Exception exception;
        try
        {
            AccountManager.getInstance().joinGroup(RequestSequence.next(), dialog.groupId, dialog.inviter);
            exception = null;
        }
        catch (ServiceException serviceexception)
        {
            return serviceexception;
        }
        catch (TException thriftexception)
        {
            return thriftexception;
        }
        // Null here tells onPostExecute the join succeeded.
        return exception;
    }
}
