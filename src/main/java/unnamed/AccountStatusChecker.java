package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Checks whether this device can stand for the registered account's phone number: a ready SIM
 * whose number, when readable, is the account's.
 */
public final class AccountStatusChecker {
    private static final AccountStatusChecker INSTANCE = new AccountStatusChecker();

    public static AccountStatusChecker getInstance() {
        return INSTANCE;
    }

    public boolean check(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        }
        jp.quatenex.line.barato.model.UserProfile account = ProfileStore.getProfile();
        String simNumber = telephony.getLine1Number();
        if (account == null || account.getPhone() == null || simNumber == null || simNumber.length() == 0) {
            return account != null;
        }
        return digits(simNumber).endsWith(digits(account.getPhone()))
                || digits(account.getPhone()).endsWith(digits(simNumber));
    }

    private static String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }
}
