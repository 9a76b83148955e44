package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

import unnamed.PhoneNumberFormatter;
import unnamed.CountryCodes;
import unnamed.VoipInfo;

/**
 * Prefixes the number using the country found for countryCode. If no country is found, the raw
 * number is used.
 */
final class StartLookupRunnable implements Runnable {
    final PaidCallActivity activity;

    StartLookupRunnable(PaidCallActivity paidCallActivity) {
        activity = paidCallActivity;
    }

    @Override
    public final void run() {
        BalanceCheckTask balanceCheckTask = new BalanceCheckTask(activity);
        PhoneEntry contactInfo = CountryCodes.getCountryByCode(PaidCallActivity.countryCode);
        String phoneNumber = PaidCallActivity.phoneNumber;
        String number;

        if (contactInfo != null) {
            number = PhoneNumberFormatter.format(contactInfo.getDigits(), PaidCallActivity.phoneNumber);
        } else {
            number = phoneNumber;
        }

        // Parameter order matters: fetchInfo reads the number from [0] and an optional referer
        // from [1].
        balanceCheckTask.execute(number, VoipInfo.getReferer());
    }
}
