/*
 * Runs the member picker's confirm step off the main thread and reports back to the activity. In
 * payment mode it asks the payment connection to filter the chosen ids. Otherwise it validates a
 * present for the first chosen id against the chat id. Failures are returned as the task result
 * rather than thrown. onPostExecute turns a null result into success handling and an exception
 * into a dialog.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.ConnectionException;
import unnamed.ConnectionManager;
import unnamed.StickerShopManager;

final class ChooseMemberTask extends AsyncTask
{
    final ChooseMemberActivity activity;

    final Context context;

    final String[] memberIds;

    final long chatId;

    final String targetMid;

    final ChooseMemberType mode;

    /**
     * Filled by the payment call in the background and read in onPostExecute; it stays null in
     * other modes.
     */
    List resultList = null;

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return performAction();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // The result is the exception returned by performAction, or null on success.
        obj = (Exception)obj;
        super.onPostExecute(obj);
        // A finishing activity gets no update; otherwise its pending flag and loading state are
        // cleared before the outcome is handled.
        if (activity.isFinishing())
        {
            return;
        }
        activity.pendingRefresh = false;
        activity.bottomButton.setLoading(false);
        if (obj == null)
        {
            if (mode == ChooseMemberType.PAYMENT)
            {
                activity.handleUnavailableMembers(memberIds, resultList);
                return;
            } else
            {
                activity.finishWithMids(memberIds);
                return;
            }
        }
        if (((Exception) (obj)) instanceof ServiceException)
        {
            obj = (ServiceException)obj;
            // A recipient who cannot accept presents gets its own confirm dialog instead of the
            // generic error dialog.
            if (((ServiceException) (obj)).code == ErrorCode.USER_CANNOT_ACCEPT_PRESENTS)
            {
                DialogUtil.createConfirmDialogFromRes(context, 2131167982, null);
                return;
            } else
            {
                ErrorDialogs.showErrorDialog(context, ((Throwable) (obj)), (DialogInterface.OnClickListener) null);
                return;
            }
        } else
        {
            ErrorDialogs.showErrorDialog(context, ((Throwable) (obj)), null);
            return;
        }
    }

    ChooseMemberTask(ChooseMemberActivity choosememberactivity, Context context1, ChooseMemberType choosemembertype, String as[], long l)
    {
        activity = choosememberactivity;
        context = context1;
        memberIds = as;
        chatId = l;
        targetMid = null;
        mode = choosemembertype;
    }

    /**
     * With chatId set to -1, performAction skips present validation for tasks built here.
     */
    ChooseMemberTask(ChooseMemberActivity choosememberactivity, Context context1, ChooseMemberType choosemembertype, String as[], String s)
    {
        activity = choosememberactivity;
        context = context1;
        memberIds = as;
        chatId = -1L;
        targetMid = s;
        mode = choosemembertype;
    }

    private Exception performAction()
    {
        if (mode == ChooseMemberType.PAYMENT)
        {
            // Any exception from the payment call becomes the result; outside payment mode only
            // ServiceException and ConnectionException are caught.
            try
            {
                resultList = ConnectionManager.getPaymentConnection().filterRecords(Arrays.asList(memberIds), activity.paymentValidationType);
            }
            catch (Exception exception1)
            {
                return exception1;
            }
            return null;
        }
        // memberIds needs at least one entry here; only the first id is validated.
        String s = memberIds[0];
        try
        {
            // A non-positive chat id, such as the -1 from the target constructor, skips validation
            // and reports success.
            if (chatId > 0L)
            {
                StickerShopManager.getInstance().validatePresent(s, chatId);
            }
        }
        catch (ServiceException apiexception)
        {
            return apiexception;
        }
        catch (ConnectionException executionfailure)
        {
            return executionfailure;
        }
        return null;
    }
}
