/*
 * Looks up a phone number's call status off the UI thread and then decides on the UI thread
 * whether a paid call may go on. doInBackground passes the number and an optional referer to the
 * activity's status checker. It wraps either the session or the thrown exception in a
 * LookupResult, so exceptions do not escape the worker thread. onPostExecute then either shows a
 * continue dialog, giving both button listeners this task so they can reach the activity, or ends
 * the call through the shared CallController.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.os.AsyncTask;

import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import jp.quatenex.line.barato.paidcall.model.LookupResult;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;

import unnamed.CallController;
import unnamed.DialogUtils;
import unnamed.CallTerminationUtil;
import unnamed.StringResourceIds;

final class BalanceCheckTask extends AsyncTask<String, Void, LookupResult> {
    /**
     * Read back by ContinueCallClickListener through the task to rebuild and start the call.
     */
    final PaidCallActivity activity;

    public BalanceCheckTask(PaidCallActivity paidCallActivity) {
        super();

        activity = paidCallActivity;
    }

    /**
     * params[0] is the number and params[1], when present, is the referer, so a one-element array
     * looks up with a null referer. Any exception, including one from an empty array, is stored in
     * error instead, and session is then never assigned.
     */
    private LookupResult fetchInfo(String[] params) {
        LookupResult lookupResult = new LookupResult();

        try {
            String referer = null;
            String phoneNumber = params[0];

            if (params.length > 1) {
                referer = params[1];
            }

            lookupResult.session = activity.callStatusChecker.checkStatus(phoneNumber, referer);
            return lookupResult;
        } catch (Exception e) {
            lookupResult.error = e;
            return lookupResult;
        }
    }

    @Override
    protected final LookupResult doInBackground(String[] params) {
        return fetchInfo(params);
    }

    @Override
    protected final void onPostExecute(LookupResult lookupResult) {
        // A cancelled task changes nothing on screen.
        if (!isCancelled()) {
                // session is only read when error is null, because a failed lookup never assigns
                // it.
                if (lookupResult.error == null && PaymentMethod.COIN == lookupResult.session.chargeInfo.chargeType) {
                    // With coin charging, a balance equal to the threshold counts as enough and
                    // the user is asked to continue. A lower balance, any other charge type or a
                    // failed lookup ends the call with the allotted-timeout reason.
                    if (lookupResult.session.chargeInfo.balance >= lookupResult.session.chargeInfo.threshold) {
                        DialogUtils.showMessageDialog(activity, 
                                activity.getString(StringResourceIds.call_line_coin_contiue), 
                                new ContinueCallClickListener(this), 
                                new ContinueCancelClickListener(this));
                        return;
                    }
                    AmpKitDexTerminationCallT t = AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT;
                    CallController.getInstance().showErrorWithCount(CallTerminationUtil.getTerminationMessageResId(t), t.getValue());
                } else {
                    AmpKitDexTerminationCallT t = AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT;
                    CallController.getInstance().showErrorWithCount(CallTerminationUtil.getTerminationMessageResId(t), t.getValue());
                }
        }
    }
}
