/*
 * Starts a CallRateFetchTask for the current paid call, sending the target number and the caller
 * number held by CallState.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

import unnamed.CountryCodes;
import unnamed.CallState;
import unnamed.PhoneNumberFormatter;

final class ExecuteTaskRunnable implements Runnable {

    final PaidCallActivity activity;

    ExecuteTaskRunnable(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CallRateFetchTask task = new CallRateFetchTask(activity);
        PhoneEntry phone = CountryCodes.getCountryByCode(PaidCallActivity.label);
        String targetNumber = PaidCallActivity.phoneNumber;
        // When the static label names a known country, the number is formatted with that country's
        // number; otherwise the raw phoneNumber is sent unchanged.
        if (phone != null) {
            targetNumber = PhoneNumberFormatter.format(phone.getNumber(), PaidCallActivity.phoneNumber);
        }
        task.execute(new String[]{targetNumber, CallState.getCallerNumber()});
    }
}
