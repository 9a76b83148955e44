/*
 * Runs one member-selection request off the UI thread and reports the outcome to the activity that
 * started it. doInBackground calls performSend. In PAYMENT mode that asks AccountManager for the
 * payment members of every id and stores them in members; in any other mode it sends a present to
 * the first id only. A failure is returned as the task's result rather than thrown, and
 * onPostExecute either hands the ids (and any loaded members) back to the activity or shows an
 * error dialog.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.AccountManager;
import unnamed.ErrorCode;
import unnamed.GiftManager;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class ChooseMemberSendTask extends AsyncTask
{
    final ChooseMemberActivity activity;
    final Context context;
    final ChooseMemberType sendMode;
    List members;
    final long giftId;
    final String giftCode;
    final String[] memberIds;

    /**
     * Returns null on success or the caught exception, so the UI thread decides how to report it.
     * members is written here on the worker thread and read only in onPostExecute.
     */
    private Exception performSend()
    {
        Exception result = null;
        if (sendMode == ChooseMemberType.PAYMENT) {
            try {
                members = AccountManager.getInstance().getPaymentMembers(Arrays.asList(memberIds), activity.paymentProductId);
            } catch (Exception e) {
                result = e;
            }
        } else {
            // This branch uses only the first id, so memberIds must hold at least one entry; the
            // index sits outside the try.
            String memberId = memberIds[0];
            try {
                // A non-positive giftId, such as the -1 set by the gift-code constructor, skips
                // the send and still counts as success.
                if (giftId > 0L) {
                    GiftManager.getInstance().sendPresent(memberId, giftId);
                }
            } catch (ServiceException e2) {
                result = e2;
            } catch (TException e2) {
                result = e2;
            }
        }
        return result;
    }

    final void onPostExecute(Exception result)
    {
        super.onPostExecute(result);
        // A finishing activity gets no callback or dialog, and its sending flag and progress view
        // are left as they are.
        if (activity.isFinishing()) return;
        activity.sending = false;
        activity.progressView.setVisible(false);
        if (result == null) {
            if (sendMode == ChooseMemberType.PAYMENT) {
                activity.onPaymentMembersLoaded(memberIds, members);
            } else {
                activity.onSendCompleted(memberIds);
            }
        } else if ((result instanceof ServiceException)) {
            ServiceException se = (ServiceException)result;
            // A recipient that cannot accept presents gets a fixed alert instead of the generic
            // error dialog.
            if (se.code == ErrorCode.USER_CANNOT_ACCEPT_PRESENTS) {
                DialogUtil.showAlert(context, 2131167982, null);
            } else {
                DialogHelper.showErrorDialog(context, se, (DialogInterface.OnClickListener) null);
            }
        } else {
            DialogHelper.showErrorDialog(context, result, null);
        }
    }

    ChooseMemberSendTask(ChooseMemberActivity activity, Context context, ChooseMemberType sendMode, String[] memberIds, long giftId)
    {
        this.members = null;
        this.activity = activity;
        this.context = context;
        this.memberIds = memberIds;
        this.giftId = giftId;
        this.giftCode = null;
        this.sendMode = sendMode;
    }

    ChooseMemberSendTask(ChooseMemberActivity activity, Context context, ChooseMemberType sendMode, String[] memberIds, String giftCode)
    {
        this.members = null;
        this.activity = activity;
        this.context = context;
        this.memberIds = memberIds;
        this.giftId = -1L;
        this.giftCode = giftCode;
        this.sendMode = sendMode;
    }

    protected final Object doInBackground(Object[] objectArray)
    {
        return performSend();
    }

    /**
     * Bridges the untyped AsyncTask callback to the typed overload. The cast holds because
     * doInBackground only returns performSend's Exception or null.
     */
    protected final void onPostExecute(Object object)
    {
        Exception exception = (Exception)object;
        onPostExecute(exception);
    }
}
