/*
 * Runnable that closes the progress dialog of the page reached through owner.owner and then shows
 * a group error there. A ServiceException is mapped by error code to one of three messages, or to
 * a generic error display for codes outside that set. Any other exception gets the network-error
 * dialog. Each dialog receives the same listener from the page.
 */
package jp.quatenex.line.barato.activity.group;


import unnamed.DialogHelper;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import org.apache.thrift.TException;

// Referenced classes of package jp.quatenex.line.barato.activity.group:
//            GroupPageActivity

final class ShowGroupErrorTask
    implements Runnable
{

    final GroupPageActivity owner;
    final Exception error;

    ShowGroupErrorTask(GroupPageActivity grouppageactivity, Exception exception)
    {
        super();
        owner = grouppageactivity;
        error = exception;
    }

    @Override
    public final void run()
    {
        // Nothing is shown over an activity that is finishing, and in that case the progress
        // dialog is left as it is.
        if (owner.owner.isFinishing())
        {
            return;
        }
        // Closed before any message so the progress and message dialogs never appear together.
        owner.owner.progressDialog.close();
        if (error instanceof ServiceException)
        {
            ErrorCode errorcode = ((ServiceException)error).code;
            if (errorcode == ErrorCode.NOT_FOUND)
            {
                // Three lookup-related codes share this message, while PREVENTED_JOIN_BY_TICKET
                // and INVALID_LENGTH each have their own.
                DialogHelper.showMessage(owner.owner.activity, 2131166862, owner.owner.listener);
                return;
            }
            if (errorcode == ErrorCode.INVALID_MID)
            {
                DialogHelper.showMessage(owner.owner.activity, 2131166862, owner.owner.listener);
                return;
            }
            if (errorcode == ErrorCode.NOT_AVAILABLE_USER)
            {
                DialogHelper.showMessage(owner.owner.activity, 2131166862, owner.owner.listener);
                return;
            }
            if (errorcode == ErrorCode.PREVENTED_JOIN_BY_TICKET)
            {
                DialogHelper.showMessage(owner.owner.activity, 2131166860, owner.owner.listener);
                return;
            }
            if (errorcode == ErrorCode.INVALID_LENGTH)
            {
                DialogHelper.showMessage(owner.owner.activity, 2131166880, owner.owner.listener);
                return;
            } else
            {
                // Uses the util DialogHelper's showError rather than the imported DialogHelper,
                // for codes outside the five listed.
                jp.quatenex.line.barato.util.DialogHelper.showError(owner.owner.activity, error, owner.owner.listener);
                return;
            }
        } else
        {
            // Every non-ServiceException, not only TException, is shown as a network error.
            DialogHelper.showNetworkError(owner.owner.activity, owner.owner.listener);
            return;
        }
    }
}
