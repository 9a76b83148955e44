/*
 * Background task that fetches call details for a target number and an optional calling number
 * from the activity's paid-call service, then decides on the main thread what happens next. A coin
 * purchase whose balance covers one unit shows a confirm dialog wired to CallStartDialogListener
 * and FinishActivityDialogListener. Every other outcome ends with the allotted-timeout termination
 * error.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.os.AsyncTask;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;

import jp.quatenex.line.barato.paidcall.model.ApiResult;
import jp.quatenex.line.barato.paidcall.model.PaymentMethod;

import unnamed.DialogHelper;
import unnamed.CallController;
import unnamed.CallTerminationUtil;
import unnamed.StringResourceIds;

final class CallRateFetchTask extends AsyncTask<String, Void, ApiResult> {

    final PaidCallActivity activity;

    @Override
    protected final ApiResult doInBackground(String[] phones) {
        return fetchInfo(phones);
    }

    @Override
    protected final void onPostExecute(ApiResult result) {
        // Cancelled tasks do nothing here.
        if (!isCancelled()) {
            // The COIN check runs only when no exception was captured, which is the only case
            // where fetchInfo assigned result.data.
            if (result.error == null && PaymentMethod.COIN == result.data.purchase.paymentMethod) {

                // Example: balance 50 with unitCost 50 passes; balance 49 falls to the error
                // branch.
                if (result.data.purchase.balance >= result.data.purchase.unitCost) {

                    DialogHelper.showConfirmDialog(
                            activity,
                            activity.getString(StringResourceIds.call_line_coin_contiue),
                            new CallStartDialogListener(this),
                            new FinishActivityDialogListener(this));

                } else {

                    AmpKitDexTerminationCallT terminationType = AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT;
                    // The termination type supplies both the message resource id and its numeric
                    // value to showErrorWithCount.
                    int logMarker = CallTerminationUtil.getTerminationMessageResId(terminationType);
                    CallController holder = CallController.getInstance();
                    holder.showErrorWithCount(logMarker, terminationType.getValue());
                }

            } else {

                // Failed fetches and non-coin payment methods terminate with the same allotted-timeout reason.
                AmpKitDexTerminationCallT terminationType = AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT;
                int logMarker = CallTerminationUtil.getTerminationMessageResId(terminationType);
                CallController holder = CallController.getInstance();
                holder.showErrorWithCount(logMarker, terminationType.getValue());
            }
        }
    }

    public CallRateFetchTask(PaidCallActivity activity) {
        this.activity = activity;
    }

    /**
     * Any exception from the lookup, including an index error on an empty array, is stored in
     * error instead of being thrown, so onPostExecute always receives a result.
     */
    private ApiResult fetchInfo(String[] phones) {
        ApiResult apiResult = new ApiResult();
        try {
            String targetPhone = phones[0];
            // With a one-element array, callingPhone is null.
            String callingPhone = phones.length > 1 ? phones[1] : null;
            apiResult.data = activity.paidCallService.getCallDetail(targetPhone, callingPhone);
        } catch (Exception e) {
            apiResult.error = e;
        }
        return apiResult;
    }
}
